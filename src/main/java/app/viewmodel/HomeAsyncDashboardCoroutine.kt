/*
 * Fetches the async dashboard through HomeViewModel's repository with safeApiCall and puts the
 * result in its asyncDashboard LiveData.
 */
package app.viewmodel

import base.ApiUtils

class HomeAsyncDashboardCoroutine(
    private val viewModel: HomeViewModel,
    private val url: String
) {
    suspend operator fun invoke() {
        viewModel.asyncDashboard.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.getAsyncDashboard(url)
            }
        )
    }
}
