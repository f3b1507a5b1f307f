/*
 * Stores each text the user enters in the given custom checkout field's userInput.
 */
package app.checkout

import app.beltador.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputLambda(
    val field: CustomCheckoutField
) : Function1<String, Unit> {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
