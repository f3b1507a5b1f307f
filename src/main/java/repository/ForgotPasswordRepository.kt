package repository

import app.beltador.android.network.Resource
import app.beltador.android.network.models.forgotPassword.ForgotPasswordData
import base.ApiUtils
import api.ApiInterface

class ForgotPasswordRepository(val api: ApiInterface) : ApiUtils() {
    /** Asks the server to mail [email] a password reset link. */
    suspend fun forgotPassword(url: String, email: String): Resource<ForgotPasswordData> =
        safeApiCall { api.forgotPassword(url, buildHeaders(), hashMapOf("email" to email)) }
}
