package l6

import c6.ApiUtils
import i6.ApiService

/**
 * Holds just the API service; no database or cache is reachable here.
 */
class AdditionalFieldRepository(
    val apiInterface: ApiService
) : ApiUtils()
