/*
 * Loads the user profile for the given url and token through HomeViewModel's repository, wrapped
 * in safeApiCall, into its userProfile LiveData.
 */
package app.viewmodel

import base.ApiUtils

class HomeUserProfileCoroutine(
    private val viewModel: HomeViewModel,
    private val url: String,
    private val token: String
) {
    suspend operator fun invoke() {
        viewModel.userProfile.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.getUserProfile(url, token)
            }
        )
    }
}
