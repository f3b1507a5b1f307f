/*
 * Holds an order creation request as a suspend function, sent only when invoked.
 */
package repository

import app.beltador.android.network.models.order.CreateOrderResponse

class PaymentsCreateOrderCoroutine(
    private val repository: PaymentsRepository,
    private val endpoint: String,
    private val token : String,
    private val body: HashMap<String, Any>
) : suspend () -> CreateOrderResponse {

    /**
     * The token goes into headers built at each call.
     */
    override suspend fun invoke() =
        repository.api.createOrder(endpoint, repository.buildHeaders(token), body)
}
