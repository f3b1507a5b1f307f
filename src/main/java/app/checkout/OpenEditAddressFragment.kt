/*
 * Opens the billing details screen in edit mode. It hands over the checkout screen's current cart,
 * profile-update and default-selection flags as fragment arguments.
 */
package app.checkout

import android.os.Bundle

class OpenEditAddressFragment(private val checkout: CheckoutFragment) :
	Function0<Unit> {
	override fun invoke() {
		val form = BillingDetailsFragment()
		val args = Bundle()
		args.putBoolean("from_cart_screen", checkout.fromCartScreen)
		args.putBoolean("update_profile_in_checkout", checkout.updateProfileInCheckout)
		args.putBoolean("radio_default_selection", checkout.radioDefaultSelection)
		args.putBoolean("is_edit_address", true)
		form.arguments = args
		checkout.replaceFragment(form)
	}

}
