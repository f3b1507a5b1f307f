/*
 * Each call returns the parsed body directly, with no Resource wrapper, so request failures reach
 * the caller as thrown exceptions.
 */
package repository

import app.beltador.android.network.models.asyncDashboard.DashboardData
import app.beltador.android.network.models.userProfile.UserProfileData
import base.ApiUtils
import api.ApiInterface

/** Home's requests: the async dashboard and the signed-in user's profile. */
class HomeRepository(val api: ApiInterface) : ApiUtils() {
    suspend fun getAsyncDashboard(url: String): DashboardData = api.getAsyncDashboard(url, buildHeaders())

    /**
     * Only the profile request passes a token into the headers.
     */
    suspend fun getUserProfile(url: String, token: String): UserProfileData = api.getUserProfile(url, buildHeaders(token))
}
