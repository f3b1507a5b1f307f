/*
 * Runs the default-data request through ApiUtils.safeApiCall and stores its Resource in the view
 * model; this must be called on the main thread.
 */
package app.viewmodel

import base.ApiUtils
import repository.GetDefaultDataSuspend

class DefaultErrorDataLoader(
    private val viewModel: DefaultErrorViewModel,
    private val url: String
) {
    suspend fun load() {
        viewModel.defaultDataLiveData.value =
            ApiUtils.safeApiCall(GetDefaultDataSuspend(viewModel.repository, url))
    }
}
