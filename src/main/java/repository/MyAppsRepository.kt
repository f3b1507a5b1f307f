/*
 * Builds the bearer-token headers that the logout call sends.
 */
package repository

import base.ApiUtils
import api.ApiInterface
import api.authToken
import network.NetworkUtils

class MyAppsRepository(val api: ApiInterface) : ApiUtils() {
    companion object {
        /**
         * This is an extension declared inside the companion, so callers must import it and call
         * it on a MyAppsRepository instance.
         */
        fun MyAppsRepository.buildAuthHeaders(): HashMap<String, String> {
            val headers = HashMap<String, String>()
            // Reads the shared authToken again on each call.
            headers["Authorization"] = "Bearer ${authToken}"
            headers["key"] = NetworkUtils.clientId
            headers["Content-Type"] = "application/json"
            headers["X-App-Device-Type"] = "Android"
            return headers
        }
    }
}
