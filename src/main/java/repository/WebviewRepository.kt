/*
 * Gives the Webview wrappers an ApiService plus ApiUtils behaviour and declares nothing else.
 */
package repository

import base.ApiUtils
import api.ApiService

class WebviewRepository(
    val apiInterface: ApiService
) : ApiUtils()
