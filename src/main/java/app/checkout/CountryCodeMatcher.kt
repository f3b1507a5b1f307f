/*
 * Tests whether a country's code equals the selected code. The shared reference is read on each
 * call, so later changes to it take effect.
 */
package app.checkout

import app.beltador.android.network.models.countries.CountryDataItem
import kotlin.jvm.internal.Ref

class CountryCodeMatcher(private val selectedCode: Ref.ObjectRef<String>) : (CountryDataItem) -> Boolean {
    override fun invoke(item: CountryDataItem): Boolean {
        return item.code == selectedCode.element
    }
}
