/*
 * Predicate that accepts a country item whose code exactly and case-sensitively equals the string
 * held in the shared reference, read again on every call.
 */
package app.checkout

import app.beltador.android.network.models.countries.CountryDataItem
import kotlin.jvm.internal.Ref

internal class CountryCodeMatcher2(private val countryCode: Ref.ObjectRef<String>) :
    (CountryDataItem) -> Boolean {
    override fun invoke(item: CountryDataItem): Boolean {
        return item.code == countryCode.element
    }
}
