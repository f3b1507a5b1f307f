package app.viewmodel

import app.api.safeApiCall
import app.repository.PaymentsCreateOrderCoroutine

internal suspend fun PaymentsViewModel.createOrder(
    currency: String,
    body: HashMap<String, Any>,
    paymentMethod: String
) {
    // Overwrites any earlier order result. Uses setValue, so this must run on the main thread.
    createOrderLiveData.value =
        safeApiCall(PaymentsCreateOrderCoroutine(repository, currency, paymentMethod, body, null))
}
