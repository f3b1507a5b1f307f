package repository

import app.beltador.android.network.models.authCookies.AuthCookiesData

class GetUserAuthCookiesCall (
    val repository: LoginRepository,
    val url: String,
    val token: String
) : suspend () -> AuthCookiesData {

    /**
     * Headers depend on the token; exceptions from the API propagate unchanged.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(token)
        repository.api.getUserAuthCookies(
            url,
            headers
        )
    }
}
