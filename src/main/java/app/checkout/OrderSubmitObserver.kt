/*
 * Turns a successful result into an order request for one purchased product. It reads the stored
 * default data, payment method, shipping method, addresses and login token, builds a nested map
 * payload and passes it to the view model's createOrder. Billing comes from local storage, else
 * the user profile; shipping comes from local storage, else the profile, else the billing address.
 * OrderResultObserver handles the order's own outcome and is attached only while the order live
 * data has no observers. Any other result hides the progress bar and shows the success dialog with
 * false.
 */
package app.checkout

import android.view.View
import androidx.lifecycle.Observer
import app.beltador.android.network.Resource
import app.viewmodel.ProductListViewModel3
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.order.ShippingMethod

class OrderSubmitObserver(private val fragment: ProductListComposeFragment) : Observer<Any> {
    /**
     * Only ApiSuccess starts an order; any other value, of whatever type, goes to the else branch
     * at the end.
     */
    override fun onChanged(result: Any) {
        if (result is Resource.ApiSuccess<*>) {
            // The purchased product's id is the only line item's product id.
            val productId = fragment.getViewModel().iapProductId.orEmpty()
            // The payload is a plain map whose nested maps and lists become the shipping, billing,
            // shipping_lines and line_items entries.
            val createOrderPayload = kotlin.collections.HashMap<String, Any>()
            val shippingData = kotlin.collections.HashMap<String, Any?>()
            val billingData = HashMap<String, Any>()
            val shippingLinesData = ArrayList<ShippingMethod>()
            val lineItemsData = java.util.ArrayList<HashMap<String, Any>>()
            val defaultData = ApiData.getInstance().getDefaultData(fragment.requireContext())

            // The URL is required: if api_version_info or its create-order entry is null, the
            // non-null assertion throws before anything is sent.
            val createOrderUrl = defaultData.api_version_info?.api_ams_wc_post_create_order?.apiUrl!!

            val paymentMethodResponse =
                ApiData.getInstance().getPaymentMethodResponse(fragment.requireContext())

            // Declared as var so the profile fallbacks below can replace a missing local copy.
            var localAddressData = ApiData.getInstance().getLocalShippingData(fragment.requireContext())

            var billingAddress = ApiData.getInstance().getLocalBillingData(fragment.requireContext())

            val shippingMethodResponse =
                ApiData.getInstance().getShippingMethodResponse(fragment.requireContext())

            // Stays an empty method when no shipping method is stored; it is still added to the
            // list, but the title check below keeps the list out of the payload.
            var shippingLine = ShippingMethod()

            if (shippingMethodResponse != null) {
                shippingLine = ShippingMethod(
                    shippingMethodResponse.cost,
                    shippingMethodResponse.title,
                    shippingMethodResponse.method_id,
                    shippingMethodResponse.id
                )
            }

            // Profile billing is read only when no local billing exists; if both are missing,
            // billingAddress stays null and no billing field is sent.
            if (billingAddress == null) {
                billingAddress = ApiData.getInstance().getUserProfileData(fragment.requireContext())?.billing
            }
            // Shipping falls back the same way; if the profile has none either, the next branch
            // copies the billing address instead.
            if (localAddressData == null) {
                localAddressData = ApiData.getInstance().getUserProfileData(fragment.requireContext())?.shipping
            }

            // Without stored shipping data the billing address is used as shipping address
            if (localAddressData == null) {
                // Only non-empty fields are copied, so blank keys never appear; a billing address
                // with just city and country yields a shipping map of those two keys, and phone
                // and email are never copied here.
                if (!billingAddress?.address_1.isNullOrEmpty()) {
                    shippingData["address_1"] = billingAddress?.address_1!!
                }
                if (!billingAddress?.address_2.isNullOrEmpty()) {
                    shippingData["address_2"] = billingAddress?.address_2!!
                }
                if (!billingAddress?.city.isNullOrEmpty()) {
                    shippingData["city"] = billingAddress?.city!!
                }
                if (!billingAddress?.company.isNullOrEmpty()) {
                    shippingData["company"] = billingAddress?.company!!
                }
                if (!billingAddress?.country.isNullOrEmpty()) {
                    shippingData["country"] = billingAddress?.country!!
                }
                if (!billingAddress?.first_name.isNullOrEmpty()) {
                    shippingData["first_name"] = billingAddress?.first_name!!
                }
                if (!billingAddress?.last_name.isNullOrEmpty()) {
                    shippingData["last_name"] = billingAddress?.last_name!!
                }
                if (!billingAddress?.postcode.isNullOrEmpty()) {
                    shippingData["postcode"] = billingAddress?.postcode!!
                }
                if (!billingAddress?.state.isNullOrEmpty()) {
                    shippingData["state"] = billingAddress?.state!!
                }
            }
            else {
                // Each shipping field is sent when the shipping address has it.
                val billingAddress = localAddressData
                // Inside this branch billingAddress is a local alias of localAddressData, so these
                // checks test the shipping address's own fields.
                if (!billingAddress?.address_1.isNullOrEmpty()) {
                    shippingData["address_1"] = localAddressData.address_1
                }
                if (!billingAddress?.address_2.isNullOrEmpty()) {
                    shippingData["address_2"] = localAddressData.address_2
                }
                if (!billingAddress?.city.isNullOrEmpty()) {
                    shippingData["city"] = localAddressData.city
                }
                if (!billingAddress?.company.isNullOrEmpty()) {
                    shippingData["company"] = localAddressData.company
                }
                if (!billingAddress?.country.isNullOrEmpty()) {
                    shippingData["country"] = localAddressData.country
                }
                if (!billingAddress?.first_name.isNullOrEmpty()) {
                    shippingData["first_name"] = localAddressData.first_name
                }
                if (!billingAddress?.last_name.isNullOrEmpty()) {
                    shippingData["last_name"] = localAddressData.last_name
                }
                if (!billingAddress?.postcode.isNullOrEmpty()) {
                    shippingData["postcode"] = localAddressData.postcode
                }
                if (!billingAddress?.state.isNullOrEmpty()) {
                    shippingData["state"] = localAddressData.state
                }

            }

            // Billing is built from the outer billingAddress, which may come from the profile, and
            // unlike shipping it also carries phone and email.
            if (!billingAddress?.address_1.isNullOrEmpty()) {
                billingData["address_1"] = billingAddress?.address_1!!
            }
            if (!billingAddress?.address_2.isNullOrEmpty()) {
                billingData["address_2"] = billingAddress?.address_2!!
            }
            if (!billingAddress?.city.isNullOrEmpty()) {
                billingData["city"] = billingAddress?.city!!
            }
            if (!billingAddress?.company.isNullOrEmpty()) {
                billingData["company"] = billingAddress?.company!!
            }
            if (!billingAddress?.country.isNullOrEmpty()) {
                billingData["country"] = billingAddress?.country!!
            }
            if (!billingAddress?.first_name.isNullOrEmpty()) {
                billingData["first_name"] = billingAddress?.first_name!!
            }
            if (!billingAddress?.last_name.isNullOrEmpty()) {
                billingData["last_name"] = billingAddress?.last_name!!
            }
            if (!billingAddress?.postcode.isNullOrEmpty()) {
                billingData["postcode"] = billingAddress?.postcode!!
            }
            if (!billingAddress?.state.isNullOrEmpty()) {
                billingData["state"] = billingAddress?.state!!
            }
            if (!billingAddress?.phone.isNullOrEmpty()) {
                billingData["phone"] = billingAddress?.phone!!
            }
            if (!billingAddress?.email.isNullOrEmpty()) {
                billingData["email"] = billingAddress?.email!!
            }

            // Added in every case; the title check further down decides whether the list is sent.
            shippingLinesData.add(shippingLine)

            // One line item with quantity fixed at 1.
            val prodStuff: HashMap<String, Any> = kotlin.collections.HashMap<String, Any>()
            prodStuff["product_id"] = productId
            prodStuff["quantity"] = 1
            lineItemsData.add(prodStuff)
            // customer_id and currency go out as strings made by toString on the default data
            // values.
            createOrderPayload["customer_id"] = defaultData.user_id.toString()
            // A missing payment method sends an empty id and title rather than leaving the keys
            // out.
            createOrderPayload["payment_method"] = paymentMethodResponse?.id ?: ""
            createOrderPayload["payment_method_title"] = paymentMethodResponse?.method_title ?: ""
            createOrderPayload["currency"] = defaultData.currency.toString()
            createOrderPayload["shipping"] = shippingData
            createOrderPayload["billing"] = billingData
            // shipping_lines is sent only when a stored shipping method has a title; a null
            // response fails this check too.
            if (shippingMethodResponse?.title != null) {
                createOrderPayload["shipping_lines"] = shippingLinesData
            }
            createOrderPayload["line_items"] = lineItemsData
            // Every order carries empty coupon and metadata lists and the fixed status processing.
            createOrderPayload["coupon_lines"] = arrayListOf<String>()
            createOrderPayload["status"] = "processing"
            createOrderPayload["meta_data"] = arrayListOf<String>()
            // The third createOrder argument is the token type and access token joined by a single
            // space.
            val loginData = ApiData.getInstance().getLoginData(fragment.requireContext())
            (fragment.getViewModel() as ProductListViewModel3).createOrder(
                createOrderUrl, createOrderPayload,
                loginData?.token_type + " " +
                        loginData?.access_token
            )
            // One observer for the order's result, however many orders this view places.
            if (!(fragment.getViewModel() as ProductListViewModel3).createOrderLiveData.hasObservers())
                (fragment.getViewModel() as ProductListViewModel3).createOrderLiveData.observe(
                    fragment.viewLifecycleOwner,
                    OrderResultObserver(fragment)
                )
        } else {
            // Every non-success value hides the spinner and shows the success dialog with false.
            ProductListComposeFragment.getBinding(fragment).progressBar.visibility = View.GONE
            ProductListComposeFragment.showSuccessDialog(fragment, false)
        }
    }
}
