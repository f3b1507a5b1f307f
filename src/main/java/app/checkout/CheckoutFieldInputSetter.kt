/*
 * Records each string it receives as the user input of the wrapped custom checkout field.
 */
package app.checkout

import app.beltador.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputSetter(private val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
