/*
 * Runs the settings request through ApiUtils.safeApiCall and stores its Resource in
 * settingsLiveData; this must be called on the main thread.
 */
package app.viewmodel

import base.ApiUtils
import repository.GetAppSettingsSuspend

class DefaultErrorSettingsLoader(
    private val viewModel: DefaultErrorViewModel,
    private val url: String
) {
    suspend fun load() {
        viewModel.settingsLiveData.value =
            ApiUtils.safeApiCall(GetAppSettingsSuspend(viewModel.repository, url))
    }
}
