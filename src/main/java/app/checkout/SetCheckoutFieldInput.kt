/*
 * Passes each entered string to the wrapped custom checkout field as its user input.
 */
package app.checkout

import app.beltador.android.network.models.checkoutFields.CustomCheckoutField

class SetCheckoutFieldInput(
	private val checkoutField: CustomCheckoutField
) : Function1<String, Unit> {

	override fun invoke(data: String): Unit {
		checkoutField.setUserInput(data)
	}
}
