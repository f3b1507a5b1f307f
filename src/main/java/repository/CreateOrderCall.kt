package repository

import app.beltador.android.network.models.order.CreateOrderResponse
import kotlin.coroutines.Continuation

class CreateOrderCall(
    val repository: WishListRepository,
    val authToken: String,
    val endpoint: String,
    val body: Map<String, Any?>,
    completion: Continuation<*>? = null
) : suspend () -> CreateOrderResponse {
    /**
     * Body values may be null and are sent without any filtering.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(endpoint)
        repository.api.createOrder(
            authToken,
            headers,
            body
        )
    }
}
