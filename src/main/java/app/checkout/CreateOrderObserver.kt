/*
 * Builds the create-order request body from locally stored checkout data and starts the order call
 * on the fragment's view model. Billing and shipping are read from local storage, and each falls
 * back to the user profile. When no shipping address is found at all, billing fields fill the
 * shipping map. The request runs as a coroutine in the view model's scope. An observer of the
 * order result is attached only when none is attached yet.
 */
package app.checkout

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.beltador.android.network.Resource
import app.viewmodel.WishListCreateOrderCoroutine
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.order.ShippingMethod
import kotlinx.coroutines.launch

/**
 * Turns a successful result into an order request, buy now's one item or the cart's lines. Any other result, including null, only
 * clears the loading state.
 */
class CreateOrderObserver(private val fragment: PaymentFragment) : Observer<Resource<*>?> {
    override fun onChanged(result: Resource<*>?) {
        if (result is Resource.Success<*>) {
            val productId = fragment.productId
            val orderData = HashMap<String, Any>()
            val shippingAddress = HashMap<String, Any?>()
            val billingAddress = HashMap<String, Any>()
            val shippingLines = ArrayList<ShippingMethod>()
            val lineItems = ArrayList<HashMap<String, Any?>>()

            val defaultData = ApiData.getInstance().getDefaultData(fragment.requireContext())
            // The !! throws if the default data lacks the create-order endpoint, before any
            // request is started.
            val apiUrl = defaultData.api_version_info?.api_ams_wc_post_create_order?.apiUrl!!
            val selectedPaymentMethod = ApiData.getInstance().getPaymentMethodResponse(fragment.requireContext())
            var shipping = ApiData.getInstance().getLocalShippingData(fragment.requireContext())
            var billing = ApiData.getInstance().getLocalBillingData(fragment.requireContext())
            val selectedShippingMethod = ApiData.getInstance().getShippingMethodResponse(fragment.requireContext())
            // An empty ShippingMethod stays when no method was chosen. It is still built, but the
            // order only gets shipping_lines when the chosen method has a title.
            var apiShippingMethod = ShippingMethod()
            selectedShippingMethod?.let {
                apiShippingMethod = ShippingMethod(
                    it.cost,
                    it.title,
                    it.method_id,
                    it.id
                )
            }
            // Billing and shipping fall back to the profile independently, so one may come from
            // local data and the other from the profile. Both may still end up null.
            if (billing == null) {
                val userProfileData = ApiData.getInstance().getUserProfileData(fragment.requireContext())
                billing = userProfileData?.billing
            }
            if (shipping == null) {
                val userProfileData = ApiData.getInstance().getUserProfileData(fragment.requireContext())
                shipping = userProfileData?.shipping
            }
            // With no shipping address, the shipping map copies the nine billing address fields,
            // never phone or email. For example, a billing with city X and an empty postcode gives
            // a shipping map of {city=X} with no postcode key.
            if (shipping == null) {
                // If billing is also null, every check here fails and the shipping map stays
                // empty.
                if (!billing?.address_1.isNullOrEmpty()) {
                    shippingAddress["address_1"] = billing?.address_1!!
                }
                if (!billing?.address_2.isNullOrEmpty()) {
                    shippingAddress["address_2"] = billing?.address_2!!
                }
                if (!billing?.city.isNullOrEmpty()) {
                    shippingAddress["city"] = billing?.city!!
                }
                if (!billing?.company.isNullOrEmpty()) {
                    shippingAddress["company"] = billing?.company!!
                }
                if (!billing?.country.isNullOrEmpty()) {
                    shippingAddress["country"] = billing?.country!!
                }
                if (!billing?.first_name.isNullOrEmpty()) {
                    shippingAddress["first_name"] = billing?.first_name!!
                }
                if (!billing?.last_name.isNullOrEmpty()) {
                    shippingAddress["last_name"] = billing?.last_name!!
                }
                if (!billing?.postcode.isNullOrEmpty()) {
                    shippingAddress["postcode"] = billing?.postcode!!
                }
                if (!billing?.state.isNullOrEmpty()) {
                    shippingAddress["state"] = billing?.state!!
                }
            } else {
                // Each shipping field is sent when the shipping address has it.
                val address = shipping
                if (!address?.address_1.isNullOrEmpty()) {
                    shippingAddress["address_1"] = shipping.address_1
                }
                if (!address?.address_2.isNullOrEmpty()) {
                    shippingAddress["address_2"] = shipping.address_2
                }
                if (!address?.city.isNullOrEmpty()) {
                    shippingAddress["city"] = shipping.city
                }
                if (!address?.company.isNullOrEmpty()) {
                    shippingAddress["company"] = shipping.company
                }
                if (!address?.country.isNullOrEmpty()) {
                    shippingAddress["country"] = shipping.country
                }
                if (!address?.first_name.isNullOrEmpty()) {
                    shippingAddress["first_name"] = shipping.first_name
                }
                if (!address?.last_name.isNullOrEmpty()) {
                    shippingAddress["last_name"] = shipping.last_name
                }
                if (!address?.postcode.isNullOrEmpty()) {
                    shippingAddress["postcode"] = shipping.postcode
                }
                if (!address?.state.isNullOrEmpty()) {
                    shippingAddress["state"] = shipping.state
                }
            }


            // Billing gets the same nine keys plus phone and email. Null or empty values leave
            // their key out instead of sending it blank.
            if (!billing?.address_1.isNullOrEmpty()) {
                billingAddress["address_1"] = billing?.address_1!!
            }
            if (!billing?.address_2.isNullOrEmpty()) {
                billingAddress["address_2"] = billing?.address_2!!
            }
            if (!billing?.city.isNullOrEmpty()) {
                billingAddress["city"] = billing?.city!!
            }
            if (!billing?.company.isNullOrEmpty()) {
                billingAddress["company"] = billing?.company!!
            }
            if (!billing?.country.isNullOrEmpty()) {
                billingAddress["country"] = billing?.country!!
            }
            if (!billing?.first_name.isNullOrEmpty()) {
                billingAddress["first_name"] = billing?.first_name!!
            }
            if (!billing?.last_name.isNullOrEmpty()) {
                billingAddress["last_name"] = billing?.last_name!!
            }
            if (!billing?.postcode.isNullOrEmpty()) {
                billingAddress["postcode"] = billing?.postcode!!
            }
            if (!billing?.state.isNullOrEmpty()) {
                billingAddress["state"] = billing?.state!!
            }
            if (!billing?.phone.isNullOrEmpty()) {
                billingAddress["phone"] = billing?.phone!!
            }
            if (!billing?.email.isNullOrEmpty()) {
                billingAddress["email"] = billing?.email!!
            }

            // The method is always added to the list, but the list only reaches the request
            // through the title check below.
            shippingLines.add(apiShippingMethod)
            // A set productId means a single-product order with quantity 1. Otherwise each cart
            // product becomes one line, so a cart holding product 7 at quantity 2 gives
            // [{product_id=7, quantity=2}].
            if (productId != null) {
                val lineItem = HashMap<String, Any?>()
                lineItem["product_id"] = productId
                lineItem["quantity"] = 1
                lineItems.add(lineItem)
            } else {
                // The cart's lines, each with its quantity.
                ApiData.getCartProducts(fragment.requireContext()).mapTo(lineItems) { hashMapOf("product_id" to it.id, "quantity" to it.quantity.toInt()) }
            }

            // Both values are sent as text. Kotlin's toString on a null value yields the text
            // "null".
            orderData["customer_id"] = defaultData.user_id.toString()
            // A missing payment method sends an empty id and title rather than dropping the keys.
            orderData["payment_method"] = selectedPaymentMethod?.id ?: ""
            orderData["payment_method_title"] = selectedPaymentMethod?.method_title ?: ""
            orderData["currency"] = defaultData.currency.toString()
            orderData["shipping"] = shippingAddress
            orderData["billing"] = billingAddress
            if (selectedShippingMethod?.title != null) {
                orderData.put("shipping_lines", shippingLines)
            }
            orderData["line_items"] = lineItems
            // Coupons and metadata are always sent as empty lists, and the status is fixed to
            // processing.
            orderData["coupon_lines"] = ArrayList<HashMap<String, Any>>()
            orderData["status"] = "processing"
            orderData["meta_data"] = ArrayList<HashMap<String, Any>>()
            val loginData =
                ApiData.getInstance().getLoginData(fragment.requireContext())
            val checkoutViewModel = fragment.viewModel()
            // The header is built by string concatenation, so any null part appears as the text
            // null.
            val token = "" + loginData?.token_type + " " + loginData?.access_token
            // The coroutine runs in the view model's scope, so it is not cancelled when this view
            // is destroyed.
            checkoutViewModel.viewModelScope.launch(
                block = WishListCreateOrderCoroutine(checkoutViewModel, apiUrl, orderData, token)
            )
            // One observer for the order's result, however many orders this view places.
            if (!fragment.viewModel().orderResult.hasObservers())
                // Bound to viewLifecycleOwner, the observer is removed when the view is destroyed.
                // A new view therefore finds no observers and attaches its own.
                fragment.viewModel().orderResult.observe(
                    fragment.viewLifecycleOwner, LoadingStateObserver(fragment)
                )
        } else {
            fragment.binding().progressBar.visibility = View.GONE
            fragment.setLoading(false)
        }
    }
}
