/*
 * Pairs an ApiService with inherited ApiUtils helpers and adds no members of its own.
 */
package repository

import base.ApiUtils
import api.ApiService

class AdditionalFieldRepository(
    val apiInterface: ApiService
) : ApiUtils()
