package l6

import app.beltador.android.network.models.order.GetOrderDetails

class PaymentsOrderDetailsCoroutine(
    private val repository: PaymentsRepository,
    private val endpoint: String,
    private val details: GetOrderDetails
) {

    /**
     * Uses tokenless headers even though an order details model is sent.
     */
    suspend operator fun invoke() =
        repository.api.getOrderDetails(endpoint, repository.buildHeaders(), details)
}
