package app.viewmodel

import app.api.safeApiCall
import l6.CreateOrderRequest

internal suspend fun WishListViewModel.createOrder(
    currency: String,
    body: HashMap<String, Any>,
    paymentMethod: String
) {
    // Overwrites any earlier order result. Uses setValue, so this must run on the main thread.
    createOrderLiveData.value =
        safeApiCall(CreateOrderRequest(repository, currency, paymentMethod, body, null))
}
