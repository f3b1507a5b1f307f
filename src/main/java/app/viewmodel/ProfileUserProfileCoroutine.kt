package app.viewmodel

import base.ApiUtils

class ProfileUserProfileCoroutine(
    private val viewModel: ProfileViewModel,
    private val userId: String,
    private val authToken: String
) {
    suspend operator fun invoke() {
        viewModel.userProfile.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.getUserProfile(userId, authToken)
            }
        )
        // Active observers see the result and then null. An observer that attaches later sees only
        // null.
        viewModel.userProfile.value = null
    }
}
