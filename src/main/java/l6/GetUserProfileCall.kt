package l6

import app.beltador.android.network.models.userProfile.UserProfileData

class GetUserProfileCall(
    val repository: LoginRepository,
    val endpoint: String,
    val authToken: String
) : suspend () -> UserProfileData {

    /**
     * The token shapes the headers, and the endpoint is the URL getUserProfile reads.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(authToken)
        repository.api.getUserProfile(
            endpoint,
            headers
        )
    }
}
