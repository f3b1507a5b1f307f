package app.beltador.android.network

import app.beltador.android.network.models.error.ErrorBody

/**
 * The result of a call to the server. The code checks it under two sets of names: `ApiSuccess` is a
 * `Success` and `ApiError` an `Error`; `value` is `data`.
 */
sealed class Resource<out T> {
    open class Success<out T>(val data: T) : Resource<T>() {
        val value: T get() = data
    }

    class ApiSuccess<out T>(data: T) : Success<T>(data)

    /** An HTTP error carries its status and the server's error body; a failure to reach the server has neither. */
    open class Error<out T>(val errorCode: Int?, val message: String?, val errorBody: ErrorBody?) : Resource<T>()

    class ApiError<out T>(errorCode: Int?, message: String?, errorBody: ErrorBody?) : Error<T>(errorCode, message, errorBody)
}
