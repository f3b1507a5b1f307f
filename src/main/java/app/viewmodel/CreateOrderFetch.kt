package app.viewmodel

import c6.ApiUtils.Companion.safeApiCall
import l6.CreateOrderRequest

internal suspend fun ProductListViewModel3.createOrderFetch(
    stripeToken: String,
    shippingId: HashMap<String, Any?>,
    paymentMethod: String,
) {
    // The request takes paymentMethod before shippingId, which is the reverse of this function's
    // parameter order.
    createOrderLiveData.value =
        safeApiCall(CreateOrderRequest(repository, stripeToken, paymentMethod,shippingId))
}
