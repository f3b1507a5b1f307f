package app.checkout

import app.shipping.ShippingMethodsModel

/** Puts the translated "Continue" on the shipping list's button. */
class ContinueClickHandler(private val model: ShippingMethodsModel) : (String) -> Unit {
    override fun invoke(text: String) {
        model.continueText = text
    }
}
