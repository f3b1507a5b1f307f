/*
 * Requests order details described by the GetOrderDetails body from url through safeApiCall and
 * stores the Resource in orderDetailsLiveData.
 */
package app.viewmodel

import app.api.safeApiCall
import app.repository.PaymentsOrderDetailsCoroutine
import app.beltador.android.network.models.order.GetOrderDetails

internal suspend fun PaymentsViewModel.getOrderDetails(
    url: String,
    body: GetOrderDetails
) {
    orderDetailsLiveData.value =
        safeApiCall(PaymentsOrderDetailsCoroutine(repository, url, body))
}
