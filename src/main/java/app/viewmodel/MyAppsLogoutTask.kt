/*
 * Sends logout through ApiUtils.safeApiCall and puts its Resource in logoutResult; this must be
 * called on the main thread.
 */
package app.viewmodel

import base.ApiUtils
import repository.LogoutSuspend

class MyAppsLogoutTask(
    private val viewModel: MyAppsViewModel
) {
    suspend fun load() {
        viewModel.logoutResult.value =
            ApiUtils.safeApiCall(LogoutSuspend(viewModel.repository))
    }
}
