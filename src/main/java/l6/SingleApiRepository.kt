package l6

import c6.ApiUtils
import i6.ApiService

/**
 * Only has core logic, no local database or stored cache API calls here.
 */
class SingleApiRepository(
    val api: ApiService,
) : ApiUtils()
