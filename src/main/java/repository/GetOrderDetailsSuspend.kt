package repository

/**
 * Token follows the path, as in UpdateShippingDetailsSuspend; both are Strings.
 */
suspend fun MyOrdersRepository.GetOrderDetailsSuspend(
    path: String,
    authToken: String,
    body: HashMap<String, Any>
): Any = api.getOrderDetails(
    path,
    buildHeaders(authToken),
    body
)
