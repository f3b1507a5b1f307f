package app.repository

import app.beltador.android.network.models.userProfile.UserProfileData
import base.ApiUtils
import api.ApiInterface

class BillingRepository(val api: ApiInterface) : ApiUtils() {
    /** Saves the billing fields in [updates] to the profile at [url]; the answer is the whole profile. */
    suspend fun updateBilling(url: String, token: String, updates: HashMap<String, Any>): UserProfileData =
        api.editProfile(url, buildHeaders(token), hashMapOf("billing" to updates))
}
