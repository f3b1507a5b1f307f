/*
 * Checks the billing and then the shipping address fields in a fixed order, stopping at the first
 * empty one with a toast that names it. Whatever the outcome, it records on the view model whether
 * shipping is used together with the default selection. It then moves to the checkout address
 * screen only when every checked field is filled.
 */
package app.checkout

import android.widget.Toast
import app.beltador.android.R
import app.beltador.android.network.models.userProfile.Billing
import app.beltador.android.network.models.userProfile.Shipping

class ValidateAddressFields(
	private val billing: Billing?,
	private val shipping: Shipping?,
	private val checkout: CheckoutFragment
) : Function0<Unit> {

	private fun toast(resId: Int) {
		Toast.makeText(checkout.requireContext(), checkout.getString(resId), Toast.LENGTH_SHORT)
			.show()
	}

	override fun invoke() {
		val navigate = validate()

		// This is set before the navigation check, so a failed validation still records the value.
		checkout.viewModel.saveResult.setValue(checkout.useShipping && checkout.radioDefaultSelection)
		if (navigate) {
			checkout.replaceFragment(CheckoutAddressFragment())
		}
	}

	private fun validate(): Boolean {
		// A null billing skips every check, shipping included, and counts as valid.
		if (billing != null) {
			if (billing.first_name.isNullOrEmpty()) {
				toast(R.string.first_name)
				return false
			}

			if (billing.last_name.isNullOrEmpty()) {
				toast(R.string.last_name)
				return false
			}

			if (billing.email.isNullOrEmpty()) {
				toast(R.string.email_empty)
				return false
			}

			if (billing.phone.isNullOrEmpty()) {
				toast(R.string.enter_phonenumber)
				return false
			}

			if (billing.country.isNullOrEmpty()) {
				toast(R.string.billing_country)
				return false
			}

			if (billing.address_1.isNullOrEmpty()) {
				toast(R.string.billing_address)
				return false
			}

			if (billing.city.isNullOrEmpty()) {
				toast(R.string.blilling_city)
				return false
			}

			if (billing.state.isNullOrEmpty()) {
				toast(R.string.billing_state)
				return false
			}

			if (billing.postcode.isNullOrEmpty()) {
				toast(R.string.billing_zipcode)
				return false
			}

			// Shipping is only checked when billing is present.
			if (shipping != null) {
				// Shipping needs no email or phone, and the other fields follow billing's order.
				// For example, with billing filled and shipping missing both city and state, only
				// the shipping_city toast appears and false is returned.
				if (shipping.first_name.isNullOrEmpty()) {
					toast(R.string.first_name)
					return false
				}

				if (shipping.last_name.isNullOrEmpty()) {
					toast(R.string.last_name)
					return false
				}

				if (shipping.country.isNullOrEmpty()) {
					toast(R.string.shipping_country)
					return false
				}

				if (shipping.address_1.isNullOrEmpty()) {
					toast(R.string.enter_shipping_address)
					return false
				}

				if (shipping.city.isNullOrEmpty()) {
					toast(R.string.shipping_city)
					return false
				}

				if (shipping.state.isNullOrEmpty()) {
					toast(R.string.shipping_state)
					return false
				}

				if (shipping.postcode.isNullOrEmpty()) {
					toast(R.string.shipping_zipcode)
					return false
				}
			}
		}
		return true
	}

}
