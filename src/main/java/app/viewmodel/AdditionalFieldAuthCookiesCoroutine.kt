/*
 * Fetches the user's auth cookies from url with token through safeApiCall and assigns the Resource
 * to authCookies.
 */
package app.viewmodel

import app.api.safeApiCall
import repository.GetUserAuthCookiesCall
import repository.LoginRepository

internal suspend fun AdditionalFieldViewModel.getUserAuthCookies(
    url: String, token: String
) {
    authCookies.value = safeApiCall(GetUserAuthCookiesCall(LoginRepository(repository.apiInterface), url, token))
    authCookies.value = null
}
