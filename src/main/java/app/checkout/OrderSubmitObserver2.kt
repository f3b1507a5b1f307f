/*
 * Reacts to a LiveData value and, on an ApiSuccess, builds a create-order request body from
 * locally stored checkout data, then launches ProductCreateOrderCoroutine in the
 * CheckoutViewModel2 scope; any other value turns the fragment's loading state off. The body
 * combines reads from ApiData (default data, payment method, shipping and billing addresses,
 * shipping method) with the product selected in the user view model, at a quantity of one. After
 * the launch, it attaches a ShowResultObserver to the view model's createOrderResponse, tied to
 * the fragment's view lifecycle, so the order's outcome is handled there.
 */
package app.checkout

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.beltador.android.network.ApiData
import app.beltador.android.network.models.order.ShippingMethod
import app.beltador.android.network.models.userProfile.Billing
import app.beltador.android.network.models.userProfile.Shipping
import app.beltador.android.network.models.defaultData.DefaultData
import app.beltador.android.network.models.payments.PaymentMethodResponse
import app.beltador.android.network.models.shipping.ShippingMethodResponse
import app.viewmodel.CheckoutViewModel2
import app.viewmodel.ProductCreateOrderCoroutine
import app.beltador.android.network.Resource
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

/**
 * Every stored-data read goes through checkoutFragment.requireContext(), so the fragment must be
 * attached when a value arrives. The fragment also supplies the view models, the loading state and
 * the view lifecycle.
 */
class OrderSubmitObserver2(private val checkoutFragment: ProductDetailFragment) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        // Only success moves on. The payload itself is never read; it only acts as the trigger to
        // place the order.
        if (result is Resource.ApiSuccess<*>) {
            // The product id comes from the user view model's selected product and is sent as a
            // string.
            val productId = checkoutFragment.getUserViewModel().getSelectedProduct().id.toString()
            // Every request piece starts null or empty and is filled inside the run block below.
            // The !! uses there rely on that block assigning them first.
            var billingHashmap: HashMap<String, String>? = null
            var shippingHashmap: HashMap<String, String?>? = null
            var shippingLines: ArrayList<ShippingMethod>? = null
            var lineItems: ArrayList<HashMap<String, Any>>? = null
            var couponLines: java.util.ArrayList<Any?>? = null
            var createOrderParameters: HashMap<String, Any>? = null
            var paymentMethodId = ""
            var paymentMethodTitle = ""
            var defaultData: DefaultData? = null
            // This empty default stays as the shipping method when no stored shipping method
            // response exists.
            var shippingMethod = ShippingMethod()
            var localShipping: Shipping? = null
            var localBilling: Billing? = null
            var shippingResponse: ShippingMethodResponse? = null
            var url = ""
            var selectedPaymentMethod: PaymentMethodResponse? = null
            // collect the stored checkout data
            run {
                createOrderParameters = HashMap()
                shippingHashmap = HashMap()
                billingHashmap = HashMap()
                shippingLines = ArrayList<ShippingMethod>()
                lineItems = ArrayList<HashMap<String, Any>>()
                couponLines = ArrayList<Any?>()
                defaultData = ApiData.getInstance().getDefaultData(checkoutFragment.requireContext())
                // Both !! operators throw NullPointerException when the default data or the
                // create-order URL is missing, so no order is launched in that case.
                val apiIndex = defaultData!!.api_version_info?.api_ams_wc_post_create_order
                url = apiIndex?.apiUrl!!

                // This may be null; the payment id and title are then sent as empty strings.
                selectedPaymentMethod = ApiData.getInstance().getPaymentMethodResponse(checkoutFragment.requireContext())

                localShipping = ApiData.getInstance().getLocalShippingData(checkoutFragment.requireContext())
                localBilling = ApiData.getInstance().getLocalBillingData(checkoutFragment.requireContext())
                shippingResponse = ApiData.getInstance().getShippingMethodResponse(checkoutFragment.requireContext())
                // Copies cost, title, method_id and id from the stored response into the order's
                // shipping line, in that constructor order.
                if (shippingResponse != null) {
                    shippingMethod = ShippingMethod(
                        shippingResponse!!.cost,
                        shippingResponse!!.title,
                        shippingResponse!!.method_id,
                        shippingResponse!!.id
                    )
                }
                // A stored address takes precedence, and the user profile is only a fallback.
                // Billing and shipping fall back independently of each other.
                if (localBilling == null) {
                    val userProfileData = ApiData.getInstance().getUserProfileData(checkoutFragment.requireContext())
                    localBilling = userProfileData?.billing
                }
                if (localShipping == null) {
                    val userProfileData = ApiData.getInstance().getUserProfileData(checkoutFragment.requireContext())
                    localShipping = userProfileData?.shipping
                }
                // preparing json for post order request
                if (localShipping == null) {
                    // Null or empty fields are skipped. For example, a billing address without a
                    // company gives a shipping map with no company key at all.
                    if (!localBilling?.address_1.isNullOrEmpty()) shippingHashmap!!["address_1"] =
                        localBilling?.address_1.toString()
                    if (!localBilling?.address_2.isNullOrEmpty()) shippingHashmap!!["address_2"] =
                        localBilling?.address_2.toString()
                    if (!localBilling?.city.isNullOrEmpty()) shippingHashmap!!["city"] =
                        localBilling?.city.toString()
                    if (!localBilling?.company.isNullOrEmpty()) shippingHashmap!!["company"] =
                        localBilling?.company.toString()
                    if (!localBilling?.country.isNullOrEmpty()) shippingHashmap!!["country"] =
                        localBilling?.country.toString()
                    if (!localBilling?.first_name.isNullOrEmpty()) shippingHashmap!!["first_name"] =
                        localBilling?.first_name.toString()
                    if (!localBilling?.last_name.isNullOrEmpty()) shippingHashmap!!["last_name"] =
                        localBilling?.last_name.toString()
                    if (!localBilling?.postcode.isNullOrEmpty()) shippingHashmap!!["postcode"] =
                        localBilling?.postcode.toString()
                    if (!localBilling?.state.isNullOrEmpty()) shippingHashmap!!["state"] =
                        localBilling?.state.toString()
                } else {
                    // Each shipping key is written only when the shipping address has that field.
                    val localBilling = localShipping
                    // Inside this branch, localBilling names the shipping address, so both the
                    // checks and the values come from localShipping. The outer billing variable is
                    // untouched and is used again below.
                    if (!localBilling?.address_1.isNullOrEmpty()) shippingHashmap!!["address_1"] =
                        localShipping?.address_1
                    if (!localBilling?.address_2.isNullOrEmpty()) shippingHashmap!!["address_2"] =
                        localShipping?.address_2
                    if (!localBilling?.city.isNullOrEmpty()) shippingHashmap!!["city"] =
                        localShipping?.city
                    if (!localBilling?.company.isNullOrEmpty()) shippingHashmap!!["company"] =
                        localShipping?.company
                    if (!localBilling?.country.isNullOrEmpty()) shippingHashmap!!["country"] =
                        localShipping?.country
                    if (!localBilling?.first_name.isNullOrEmpty()) shippingHashmap!!["first_name"] =
                        localShipping?.first_name
                    if (!localBilling?.last_name.isNullOrEmpty()) shippingHashmap!!["last_name"] =
                        localShipping?.last_name
                    if (!localBilling?.postcode.isNullOrEmpty()) shippingHashmap!!["postcode"] =
                        localShipping?.postcode
                    if (!localBilling?.state.isNullOrEmpty()) shippingHashmap!!["state"] =
                        localShipping?.state
                }
                // The billing map follows the same skip-empty rule and also carries phone and
                // email, which the shipping map never gets.
                if (!localBilling?.address_1.isNullOrEmpty()) billingHashmap!!["address_1"] =
                    localBilling?.address_1.toString()
                if (!localBilling?.address_2.isNullOrEmpty()) billingHashmap!!["address_2"] =
                    localBilling?.address_2.toString()
                if (!localBilling?.city.isNullOrEmpty()) billingHashmap!!["city"] =
                    localBilling?.city.toString()
                if (!localBilling?.company.isNullOrEmpty()) billingHashmap!!["company"] =
                    localBilling?.company.toString()
                if (!localBilling?.country.isNullOrEmpty()) billingHashmap!!["country"] =
                    localBilling?.country.toString()
                if (!localBilling?.first_name.isNullOrEmpty()) billingHashmap!!["first_name"] =
                    localBilling?.first_name.toString()
                if (!localBilling?.last_name.isNullOrEmpty()) billingHashmap!!["last_name"] =
                    localBilling?.last_name.toString()
                if (!localBilling?.postcode.isNullOrEmpty()) billingHashmap!!["postcode"] =
                    localBilling?.postcode.toString()
                if (!localBilling?.state.isNullOrEmpty()) billingHashmap!!["state"] =
                    localBilling?.state.toString()
                if (!localBilling?.phone.isNullOrEmpty()) billingHashmap!!["phone"] =
                    localBilling?.phone.toString()
                if (!localBilling?.email.isNullOrEmpty()) billingHashmap!!["email"] =
                    localBilling?.email.toString()
                // The shipping line is added even when it is the empty default. Whether it is
                // actually sent is decided at shipping_lines below.
                shippingLines!!.add(shippingMethod)
                val lineItemsObject = HashMap<String, Any>()
                lineItemsObject["product_id"] = productId
                // The order is always a single unit of the one selected product.
                lineItemsObject["quantity"] = 1
                lineItems!!.add(lineItemsObject)
                // customer_id is the stored user id converted with toString.
                createOrderParameters!!["customer_id"] = defaultData!!.user_id.toString()
                // A missing method or id gives an empty string, so the payment_method key is
                // always present.
                paymentMethodId = if (selectedPaymentMethod?.id == null) "" else selectedPaymentMethod?.id!!
                createOrderParameters!!["payment_method"] = paymentMethodId
                paymentMethodTitle =
                    if (selectedPaymentMethod?.method_title == null) "" else selectedPaymentMethod?.method_title!!
                createOrderParameters!!["payment_method_title"] = paymentMethodTitle
                createOrderParameters!!["currency"] = defaultData!!.currency.toString()
                createOrderParameters!!["shipping"] = shippingHashmap!!
                createOrderParameters!!["billing"] = billingHashmap!!
                // shipping_lines is sent only when a stored shipping response has a title. For
                // example, with no stored shipping method the key is left out of the body.
                if (shippingResponse?.title != null) {
                    createOrderParameters!!["shipping_lines"] = shippingLines!!
                }
                createOrderParameters!!["line_items"] = lineItems!!
                // coupon_lines and meta_data are always sent as empty lists, and status is always
                // processing.
                createOrderParameters!!["coupon_lines"] = couponLines!!
                createOrderParameters!!["status"] = "processing"
                createOrderParameters!!["meta_data"] = ArrayList<Any>()
            }

            // The header value joins token_type and access_token with one space; for example, type
            // abc and token xyz give "abc xyz".
            val loginData = ApiData.getInstance().getLoginData(checkoutFragment.requireContext())
            // This cast throws ClassCastException unless the fragment's view model is a
            // CheckoutViewModel2.
            val checkoutViewModel = (checkoutFragment.getViewModel() as CheckoutViewModel2)
            val token = loginData?.token_type + " " + loginData?.access_token
            // The request runs in viewModelScope, so it belongs to the view model's lifetime
            // rather than the fragment view's. The parameters map is handed over after it is fully
            // built.
            checkoutViewModel.viewModelScope.launch(
                block = ProductCreateOrderCoroutine(
                    checkoutViewModel,
                    url,
                    createOrderParameters!!,
                    token
                )
            )
            // One observer for the order's result, however many orders this view places.
            if (!(checkoutFragment.getViewModel() as CheckoutViewModel2).createOrderResponse.hasObservers())
                (checkoutFragment.getViewModel() as CheckoutViewModel2).createOrderResponse
                    .observe(checkoutFragment.viewLifecycleOwner, ShowResultObserver(checkoutFragment))
        } else
            checkoutFragment.setLoading(false)
    }
}
