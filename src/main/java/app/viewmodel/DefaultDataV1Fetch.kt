package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import repository.DefaultDataRequest

internal suspend fun SplashViewModel.defaultDataV1Fetch(key: String) {
    defaultDataLiveData.value =
        safeApiCall(DefaultDataRequest(repository, key))
}
