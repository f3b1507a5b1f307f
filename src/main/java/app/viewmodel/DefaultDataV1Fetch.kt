package app.viewmodel

import c6.ApiUtils.Companion.safeApiCall
import l6.DefaultDataRequest

internal suspend fun SplashViewModel.defaultDataV1Fetch(key: String) {
    defaultDataLiveData.value =
        safeApiCall(DefaultDataRequest(repository, key))
}
