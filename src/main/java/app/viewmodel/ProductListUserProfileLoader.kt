package app.viewmodel

import base.ApiUtils
import repository.ProductListUserProfileCoroutine

class ProductListUserProfileLoader(
    private val viewModel: ProductListViewModel,
    private val userName: String,
    private val token: String
) {
    /**
     * userName and token pass through unchanged; the result replaces userProfileLiveData, main
     * thread only.
     */
    suspend fun load() {
        viewModel.userProfileLiveData.value =
            ApiUtils.safeApiCall(
                ProductListUserProfileCoroutine(
                    viewModel.repository,
                    userName,
                    token
                )
            )
    }
}
