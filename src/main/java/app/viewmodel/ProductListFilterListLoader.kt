/*
 * Runs the filter-list request through ApiUtils.safeApiCall and stores the Resource in
 * filterListLiveData; this must be called on the main thread.
 */
package app.viewmodel

import base.ApiUtils
import app.repository.GetFilterListSuspend

class ProductListFilterListLoader(
    private val viewModel: ProductListViewModel,
    private val url: String
) {
    suspend fun load() {
        viewModel.filterListLiveData.value =
            ApiUtils.safeApiCall(GetFilterListSuspend(viewModel.repository, url))
    }
}
