/*
 * Opens the address form in edit mode. It passes the checkout screen's three current flags as
 * fragment arguments, so the form starts from the same state.
 */
package app.checkout

import android.os.Bundle

class OpenAddressFormFragment(private val checkout: CheckoutFragment) : Function0<Unit> {
	override fun invoke() {
		val form = AddressFormFragment()
		val args = Bundle()
		args.putBoolean("from_cart_screen", checkout.fromCartScreen)
		args.putBoolean("update_profile_in_checkout", checkout.updateProfileInCheckout)
		args.putBoolean("radio_default_selection", checkout.radioDefaultSelection)
		args.putBoolean("is_edit_address", true)
		form.arguments = args
		checkout.replaceFragment(form)
	}
}
