/*
 * Holds an order details lookup as a suspend function, sent only when invoked.
 */
package repository

import app.beltador.android.network.models.order.CreateOrderResponse
import app.beltador.android.network.models.order.GetOrderDetails

class PaymentsOrderDetailsCoroutine(
    private val repository: PaymentsRepository,
    private val endpoint: String,
    private val details: GetOrderDetails
) : suspend () -> CreateOrderResponse {

    /**
     * Headers are built here without a token, unlike order creation.
     */
    override suspend fun invoke() =
        repository.api.getOrderDetails(endpoint, repository.buildHeaders(), details)
}
