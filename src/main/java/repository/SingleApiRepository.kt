package repository

import base.ApiUtils
import api.ApiService

/**
 * Only has core logic, no local database or stored cache API calls here.
 */
class SingleApiRepository(
    val api: ApiService,
) : ApiUtils()
