package app.viewmodel

import c6.ApiUtils
import l6.LogoutSuspend

class MyAppsLogoutTask(
    private val viewModel: MyAppsViewModel
) {
    /**
     * Assigns logoutResult directly, so this must run on the main thread.
     */
    suspend fun load() {
        viewModel.logoutResult.value =
            ApiUtils.safeApiCall(LogoutSuspend(viewModel.repository))
    }
}
