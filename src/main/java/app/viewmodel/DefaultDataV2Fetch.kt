package app.viewmodel

import c6.ApiUtils.safeApiCall
import l6.DefaultDataRequest

internal suspend fun SplashViewModel.defaultDataV2Fetch(key: String) {
    // The result goes into defaultDataLiveData, not defaultDataV2LiveData.
    defaultDataLiveData.value = safeApiCall(DefaultDataRequest(repository, key))
}
