/*
 * Forwards each received string to one checkout field's setUserInput, so each field gets its own
 * callback.
 */
package app.checkout

import app.beltador.android.network.models.checkoutFields.CustomCheckoutField

/**
 * Callbacks for field updates
 */
class UserInputLambda(private val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.setUserInput(data)
    }
}
