package repository

import app.beltador.android.network.models.userProfile.UserProfileData

class GetUserProfileCall(
    val repository: LoginRepository,
    val authToken: String,
    val endpoint: String
) : suspend () -> UserProfileData {

    /**
     * The endpoint shapes the headers, and the token goes straight to getUserProfile.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(endpoint)
        repository.api.getUserProfile(
            authToken,
            headers
        )
    }
}
