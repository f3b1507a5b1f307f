/*
 * Flips the checkout screen's default-selection flag and copies the new value into Compose state,
 * so both always agree.
 */
package app.checkout

import androidx.compose.runtime.MutableState

class ToggleDefaultSelection(
	private val checkout: CheckoutFragment,
	private val state: MutableState<Boolean>
) : Function0<Unit> {
	override fun invoke() {
		checkout.radioDefaultSelection = !checkout.radioDefaultSelection
		state.value =checkout.radioDefaultSelection
	}

}
