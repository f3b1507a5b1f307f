package l6

import c6.ApiUtils
import i6.ApiInterface

/** The product search's API, with the search endpoint [url]. */
class SearchRepository(val api: ApiInterface, val url: String) : ApiUtils()
