/*
 * Creates an order by sending body and token to url through safeApiCall and storing the Resource
 * in createOrderLiveData.
 */
package app.viewmodel

import app.api.safeApiCall
import app.repository.PaymentsCreateOrderCoroutine

internal suspend fun PaymentsViewModel.createOrder(
    url: String,
    body: HashMap<String, Any>,
    token: String
) {
    createOrderLiveData.value =
        safeApiCall(PaymentsCreateOrderCoroutine(repository, url, token, body))
}
