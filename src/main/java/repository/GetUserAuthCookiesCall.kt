package repository

import app.beltador.android.network.models.authCookies.AuthCookiesData
import kotlin.coroutines.Continuation

class GetUserAuthCookiesCall (
    val repository: LoginRepository,
    val authToken: String,
    val endpoint: String,
    completion: Continuation<*>? = null
) : suspend () -> AuthCookiesData {

    /**
     * Headers depend on the endpoint; exceptions from the API propagate unchanged.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(endpoint)
        repository.api.getUserAuthCookies(
            authToken,
            headers
        )
    }
}
