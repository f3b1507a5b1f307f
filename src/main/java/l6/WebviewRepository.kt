package l6

import c6.ApiUtils
import i6.ApiService

/**
 * Holds only the API service; no local database or cache access.
 */
class WebviewRepository(
    val apiInterface: ApiService
) : ApiUtils()
