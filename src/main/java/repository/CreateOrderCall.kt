/*
 * Places an order as a suspend function object: headers come from the token, then url, headers and
 * body go to createOrder.
 */
package repository

import app.beltador.android.network.models.order.CreateOrderResponse

class CreateOrderCall(
    val repository: WishListRepository,
    val url: String,
    val token: String,
    val body: Map<String, Any?>
) : suspend () -> CreateOrderResponse {
    override suspend fun invoke() = run {
        val headers = repository.headers(token)
        repository.api.createOrder(
            url,
            headers,
            body
        )
    }
}
