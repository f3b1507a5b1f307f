/*
 * Callback that stores each received text as the custom checkout field's user input, replacing the
 * previous value.
 */
package app.checkout

import app.beltador.android.network.models.checkoutFields.CustomCheckoutField

internal class CustomFieldInputSetter(private val customField: CustomCheckoutField) :
    (String) -> Unit {
    override fun invoke(data: String) {
        customField.userInput = data
    }
}
