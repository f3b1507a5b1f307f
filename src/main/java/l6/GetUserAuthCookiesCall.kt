package l6

class GetUserAuthCookiesCall (
    val repository: LoginRepository,
    val authToken: String,
    val endpoint: String
) {

    /**
     * Headers depend on the endpoint; exceptions from the API propagate unchanged.
     */
    suspend operator fun invoke() = run {
        val headers = repository.headers(endpoint)
        repository.api.getUserAuthCookies(
            authToken,
            headers
        )
    }
}
