/*
 * Maps each multiple-option entry to its name string for text lists.
 */
package app.checkout

import app.beltador.android.network.models.checkoutFields.MultipleOptionData

class OptionNameMapper : (MultipleOptionData) -> String {
    override fun invoke(option: MultipleOptionData): String {
        return option.name
    }
}
