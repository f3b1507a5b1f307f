package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import repository.CreateOrderRequest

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
