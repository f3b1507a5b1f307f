package app.viewmodel

import base.ApiUtils.Companion.safeApiCall

/** Signs in with [body] (`username`, `password`); the result goes where registration's goes, [AdditionalFieldViewModel.login]. */
internal suspend fun AdditionalFieldViewModel.loginUser(url: String, body: HashMap<String, Any>) {
    login.value = safeApiCall { repository.apiInterface.login(url, repository.buildHeaders(), body) }
}
