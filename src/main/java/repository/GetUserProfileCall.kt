package repository

import app.beltador.android.network.models.userProfile.UserProfileData

class GetUserProfileCall(
    val repository: LoginRepository,
    val url: String,
    val token: String
) : suspend () -> UserProfileData {

    /**
     * The token shapes the headers, and the URL goes straight to getUserProfile.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(token)
        repository.api.getUserProfile(
            url,
            headers
        )
    }
}
