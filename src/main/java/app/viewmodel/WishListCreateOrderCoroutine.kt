package app.viewmodel

import c6.ApiUtils.Companion.safeApiCall
import l6.CreateOrderCall

internal suspend fun WishListViewModel.createOrder(
    currency: String,
    body: HashMap<String, Any>,
    paymentMethod: String
) {
    // Overwrites any earlier order result. Uses setValue, so this must run on the main thread.
    createOrderLiveData.value =
        safeApiCall(CreateOrderCall(repository, currency, paymentMethod, body, null))
}
