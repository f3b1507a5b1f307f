package l6

import app.beltador.android.network.models.authCookies.AuthCookiesData
import kotlin.coroutines.Continuation

class GetUserAuthCookiesCall (
    val repository: LoginRepository,
    val endpoint: String,
    val authToken: String,
    completion: Continuation<*>? = null
) : suspend () -> AuthCookiesData {

    /**
     * Headers carry the token; exceptions from the API propagate unchanged.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(authToken)
        repository.api.getUserAuthCookies(
            endpoint,
            headers
        )
    }
}
