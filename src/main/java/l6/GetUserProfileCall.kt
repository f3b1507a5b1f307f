package l6

class GetUserProfileCall(
    val repository: LoginRepository,
    val authToken: String,
    val endpoint: String
) {

    /**
     * The endpoint shapes the headers, and the token goes straight to getUserProfile.
     */
    suspend operator fun invoke() = run {
        val headers = repository.headers(endpoint)
        repository.api.getUserProfile(
            authToken,
            headers
        )
    }
}
