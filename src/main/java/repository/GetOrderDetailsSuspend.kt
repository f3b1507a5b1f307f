/*
 * Sends body to path with headers from buildHeaders(authToken) and returns the CreateOrderResponse
 * the API gives back.
 */
package repository

import app.beltador.android.network.models.order.CreateOrderResponse

suspend fun MyOrdersRepository.GetOrderDetailsSuspend(
    path: String,
    authToken: String,
    body: HashMap<String, Any>
): CreateOrderResponse = api.getOrderDetails(
    path,
    buildHeaders(authToken),
    body
)
