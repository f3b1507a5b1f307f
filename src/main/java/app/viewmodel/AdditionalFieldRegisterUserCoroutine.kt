/*
 * Sends the registration body to url through safeApiCall and stores the resulting Resource in
 * login.
 */
package app.viewmodel

import app.api.safeApiCall
import app.repository.AdditionalFieldRegisterUserCoroutine

internal suspend fun AdditionalFieldViewModel.registerUser(
    url: String, body: HashMap<String, Any>
) {
    login.value = safeApiCall(AdditionalFieldRegisterUserCoroutine(repository, url, body))
}
