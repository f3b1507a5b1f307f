/*
 * Sends profile, password and country requests, building headers with buildHeaders, from a token
 * where the call needs one.
 */
package repository

import app.beltador.android.network.Resource
import app.beltador.android.network.models.changePassword.ChangePasswordData
import app.beltador.android.network.models.countries.CountryData
import app.beltador.android.network.models.userProfile.UserProfileData
import base.ApiUtils
import api.ApiInterface

class ApiHolder(
    apiInterface: ApiInterface
) : ApiUtils() {
    val api: ApiInterface = apiInterface

    /** The profile at [url], as the user with [token] sees it. */
    suspend fun getUserProfile(url: String, token: String): UserProfileData = api.getUserProfile(url, buildHeaders(token))

    /**
     * Unlike getUserProfile, edits go through safeApiCall and return a Resource; a null url fails
     * at url!! inside that block rather than before it.
     */
    suspend fun editProfile(url: String?, token: String, body: HashMap<String, Any>?): Resource<UserProfileData> =
        safeApiCall { api.editProfile(url!!, buildHeaders(token), body) }

    suspend fun changePassword(url: String?, token: String, body: HashMap<String, Any>?): Resource<ChangePasswordData> =
        safeApiCall { api.changePassword(url!!, buildHeaders(token), body) }

    /**
     * Unlike the other calls here, these headers are built without a token.
     */
    suspend fun getCountries(url: String?): Resource<CountryData> = safeApiCall { api.getCountries(url!!, buildHeaders()) }
}
