package l6

import c6.ApiUtils
import i6.ApiInterface

/**
 * Holds only the API, with no database or session for local reads.
 */
class ApiHolder(
    apiInterface: ApiInterface
) : ApiUtils() {
    val api: ApiInterface = apiInterface
}
