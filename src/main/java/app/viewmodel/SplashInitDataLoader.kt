package app.viewmodel

import base.ApiUtils
import app.repository.GetSplashInitDataSuspend

class SplashInitDataLoader(
    private val viewModel: SplashViewModel,
    private val url: String
) {
    /**
     * Assigns initDataLiveData with setValue, which throws off the main thread.
     */
    suspend fun load() {
        viewModel.initDataLiveData.value =
            ApiUtils.safeApiCall(GetSplashInitDataSuspend(viewModel.repository, url))
    }
}
