package app.viewmodel

import base.ApiUtils
import repository.ProductListUserProfileCoroutine

class ProductListUserProfileLoader(
    private val viewModel: ProductListViewModel,
    private val url: String,
    private val token: String
) {
    /**
     * url and token pass through unchanged; the result replaces userProfileLiveData, main
     * thread only.
     */
    suspend fun load() {
        viewModel.userProfileLiveData.value =
            ApiUtils.safeApiCall(
                ProductListUserProfileCoroutine(
                    viewModel.repository,
                    url,
                    token
                )
            )
    }
}
