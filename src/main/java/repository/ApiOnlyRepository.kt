/*
 * Holds just an API interface, plus ApiUtils helpers, for callers such as VerifyCartItemsCall.
 */
package repository

import base.ApiUtils
import api.ApiInterface

class ApiOnlyRepository(
    apiInterface: ApiInterface
) : ApiUtils() {
    val api: ApiInterface = apiInterface
}
