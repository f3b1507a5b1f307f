/*
 * Builds request headers and turns suspend calls into Resource values. The headers overloads
 * forward to buildHeaders; the token form adds a bearer Authorization header on top of the fixed
 * key, content type and device headers. safeApiCall runs the call on the IO dispatcher.
 */
package base

import app.beltador.android.network.Resource
import app.beltador.android.network.models.error.ErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import network.NetworkUtils

/** The repositories' base: the request headers, and `safeApiCall`, which turns a call into a [Resource]. */
open class ApiUtils {
    fun headers(): HashMap<String, String> = buildHeaders()

    fun headers(token: String?): HashMap<String, String> = buildHeaders(token)

    fun buildHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["key"] = NetworkUtils.clientId
        headers["Content-Type"] = "application/json"
        headers["X-App-Device-Type"] = "Android"
        return headers
    }

    /** With a token, the request is the signed-in user's. */
    fun buildHeaders(token: String?): HashMap<String, String> {
        val headers = buildHeaders()
        // A null or empty token leaves out Authorization, so the request goes out without a user.
        if (!token.isNullOrEmpty()) headers["Authorization"] = "Bearer $token"
        return headers
    }

    companion object {
        suspend fun <T> safeApiCall(call: suspend () -> T): Resource<T> = withContext(Dispatchers.IO) {
            try {
                Resource.ApiSuccess(call())
            } catch (e: HttpException) {
                // When the error body is missing or does not parse as ErrorBody, body stays null
                // and the message falls back to the HTTP status text, while the code is kept, e.g.
                // 404.
                val body = try {
                    Gson().fromJson(e.response()?.errorBody()?.string(), ErrorBody::class.java)
                } catch (parse: Exception) {
                    null
                }
                Resource.ApiError(e.code(), body?.message ?: e.message(), body)
            } catch (e: Exception) {
                // Any failure that is not an HTTP error has no status code, so code and body are
                // null and only the exception's message is kept.
                Resource.ApiError(null, e.message, null)
            }
        }
    }
}
