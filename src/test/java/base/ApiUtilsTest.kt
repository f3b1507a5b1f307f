/*
 * Checks how ApiUtils.safeApiCall turns a block's outcome into a Resource. A value becomes
 * ApiSuccess, and an HttpException becomes ApiError with the status code and the parsed JSON error
 * body. Any other exception becomes Error with its message and no body.
 */
package base

import app.beltador.android.network.Resource
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class ApiUtilsTest {
    @Test
    fun safeApiCallWrapsResultsAndErrors() = runBlocking {
        assertEquals("ok", (ApiUtils.safeApiCall { "ok" } as Resource.ApiSuccess).data)

        // The message comes from the top-level message field, and errorBody.data.status from the
        // nested status.
        val body = """{"code":"exists","message":"Already in the wishlist","data":{"status":409}}"""
        val httpError = ApiUtils.safeApiCall<String> {
            throw HttpException(Response.error<String>(409, body.toResponseBody()))
        } as Resource.ApiError
        assertEquals(409, httpError.errorCode)
        assertEquals("Already in the wishlist", httpError.message)
        assertEquals(409, httpError.errorBody!!.data!!.status)

        val failure = ApiUtils.safeApiCall<String> { throw IOException("unreachable") }
        assertTrue(failure is Resource.Error)
        assertEquals("unreachable", (failure as Resource.Error).message)
        assertNull(failure.errorBody)
    }
}
