package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import repository.CreateOrderRequest

internal suspend fun ProductListViewModel3.createOrderFetch(
    url: String,
    body: HashMap<String, Any?>,
    token: String,
) {
    // The request takes token before body, which is the reverse of this function's
    // parameter order.
    createOrderLiveData.value =
        safeApiCall(CreateOrderRequest(repository, url, token,body))
}
