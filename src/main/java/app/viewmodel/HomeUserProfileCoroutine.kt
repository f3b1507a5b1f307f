package app.viewmodel

import base.ApiUtils

class HomeUserProfileCoroutine(
    private val viewModel: HomeViewModel,
    private val userId: String,
    private val authToken: String
) {
    /**
     * The result stays in userProfile and is not reset to null afterwards.
     */
    suspend operator fun invoke() {
        viewModel.userProfile.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.getUserProfile(userId, authToken)
            }
        )
    }
}
