package app.api

import app.beltador.android.network.Resource
import base.ApiUtils

/** [ApiUtils.safeApiCall] under the name these files import. */
suspend fun <T> safeApiCall(call: suspend () -> T): Resource<T> = ApiUtils.safeApiCall(call)
