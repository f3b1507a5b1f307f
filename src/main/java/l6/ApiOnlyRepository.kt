package l6

import c6.ApiUtils
import i6.ApiInterface

/**
 * headers() used by VerifyCartItemsCall is inherited from ApiUtils; there is no database.
 */
class ApiOnlyRepository(
    apiInterface: ApiInterface
) : ApiUtils() {
    val api: ApiInterface = apiInterface
}
