package app.viewmodel

import base.ApiUtils
import repository.GetSplashAppSettingsSuspend

class SplashSettingsLoader(
    private val viewModel: SplashViewModel,
    private val url: String
) {
    /**
     * Overwrites settingsLiveData on each call; must run on the main thread.
     */
    suspend fun load() {
        viewModel.settingsLiveData.value =
            ApiUtils.safeApiCall(GetSplashAppSettingsSuspend(viewModel.repository, url))
    }
}
