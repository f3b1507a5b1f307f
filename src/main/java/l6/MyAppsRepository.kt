package l6

import c6.ApiUtils
import i6.ApiInterface
import i6.authToken
import s6.NetworkUtils

class MyAppsRepository(val api: ApiInterface) : ApiUtils() {
    companion object {
        /**
         * Builds a new map on each call and reads authToken then, so a changed token applies to
         * the next request.
         */
        fun MyAppsRepository.buildAuthHeaders(): HashMap<String, String> {
            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer ${authToken}"
            headers["key"] = NetworkUtils.clientId
            headers["Content-Type"] = "application/json"
            headers["X-App-Device-Type"] = "Android"
            return headers
        }
    }
}
