package app.viewmodel

import app.api.safeApiCall
import l6.AuthCookiesRequest

internal suspend fun AdditionalFieldViewModel.getUserAuthCookies(
    username: String, password: String
) {
    authCookies.value = safeApiCall(AuthCookiesRequest(repository, username, password, null))
    // Cleared right after dispatch so active observers see each result once. Observers must handle
    // null.
    authCookies.value = null
}
