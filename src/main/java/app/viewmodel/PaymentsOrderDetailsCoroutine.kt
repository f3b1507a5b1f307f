package app.viewmodel

import c6.ApiUtils.Companion.safeApiCall
import l6.PaymentsOrderDetailsCoroutine
import app.beltador.android.network.models.order.GetOrderDetails

internal suspend fun PaymentsViewModel.getOrderDetails(
    restId: String,
    body: GetOrderDetails
) {
    // Replaces the previous order details. Uses setValue, so the caller must be on the main
    // thread.
    orderDetailsLiveData.value =
        safeApiCall(PaymentsOrderDetailsCoroutine(repository, restId, body, null))
}
