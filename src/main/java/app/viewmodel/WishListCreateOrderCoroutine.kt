package app.viewmodel

import app.api.safeApiCall
import repository.CreateOrderRequest

internal suspend fun WishListViewModel.createOrder(
    url: String,
    body: HashMap<String, Any>,
    token: String
) {
    // Overwrites any earlier order result. Uses setValue, so this must run on the main thread.
    createOrderLiveData.value =
        safeApiCall(CreateOrderRequest(repository, url, token, body))
}

/** The payment screen's order as a launch block: [CheckoutViewModel.createOrder] with the endpoint, body and token. */
class WishListCreateOrderCoroutine(
    private val viewModel: CheckoutViewModel,
    private val url: String,
    private val body: HashMap<String, Any>,
    private val token: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.createOrder(url, body, token)
}
