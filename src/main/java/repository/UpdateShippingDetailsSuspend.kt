/*
 * Sends the shipping details body to path with token headers and returns an untyped response.
 */
package repository

suspend fun ShippingRepository.UpdateShippingDetailsSuspend(
    path: String,
    authToken: String,
    body: HashMap<String, Any>
): Any = apiInterface.updateShippingDetails(path, buildHeaders(authToken), body)
