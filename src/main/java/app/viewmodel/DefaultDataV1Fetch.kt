package app.viewmodel

import c6.ApiUtils.safeApiCall
import l6.DefaultDataRequest

internal suspend fun SplashViewModel.defaultDataV1Fetch(key: String) {
    // The result goes into defaultDataV2LiveData, not defaultDataLiveData.
    defaultDataV2LiveData.value =
        safeApiCall(DefaultDataRequest(repository, key))
}
