package app.repository

import app.api.ApiService
import base.ApiUtils

/** The checkout's addresses on the server. */
class CheckoutRepository(val api: ApiService) : ApiUtils() {
    /** Saves the profile's billing (and shipping) in [body] at [url]; the answer is the whole profile. */
    suspend fun saveAddress(url: String, token: String, body: Map<String, Any>) = api.editProfile(url, buildHeaders(token), body)
}
