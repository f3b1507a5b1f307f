package repository

import base.ApiUtils
import api.ApiInterface

/** The product search's API, with the search endpoint [url]. */
class SearchRepository(val api: ApiInterface, val url: String) : ApiUtils()
