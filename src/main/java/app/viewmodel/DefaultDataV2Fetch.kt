package app.viewmodel

import c6.ApiUtils.Companion.safeApiCall
import l6.DefaultDataRequest

internal suspend fun SplashViewModel.defaultDataV2Fetch(key: String) {
    defaultDataV2LiveData.value = safeApiCall(DefaultDataRequest(repository, key))
}
