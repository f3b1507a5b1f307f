/*
 * Loads the user profile through ProfileViewModel's repository with safeApiCall, stores the result
 * in userProfile, then sets userProfile back to null right after.
 */
package app.viewmodel

import base.ApiUtils

class ProfileUserProfileCoroutine(
    private val viewModel: ProfileViewModel,
    private val url: String,
    private val token: String
) {
    suspend operator fun invoke() {
        viewModel.userProfile.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.getUserProfile(url, token)
            }
        )
        viewModel.userProfile.value = null
    }
}
