/*
 * Puts the Resource of a DefaultDataRequest on url into defaultDataLiveData; run on the main
 * thread.
 */
package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import repository.DefaultDataRequest

internal suspend fun SplashViewModel.defaultDataV1Fetch(url: String) {
    defaultDataLiveData.value =
        safeApiCall(DefaultDataRequest(repository, url))
}
