/*
 * Same request as the V1 fetch, but the Resource lands in defaultDataV2LiveData; main thread only.
 */
package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import repository.DefaultDataRequest

internal suspend fun SplashViewModel.defaultDataV2Fetch(url: String) {
    defaultDataV2LiveData.value = safeApiCall(DefaultDataRequest(repository, url))
}
