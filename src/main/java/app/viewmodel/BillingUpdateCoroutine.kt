/*
 * Runs one billing update through the view model's repository, wrapped in safeApiCall, and stores
 * the result in that view model's userProfile.
 */
package app.viewmodel

import base.ApiUtils

class BillingUpdateCoroutine(
    private val viewModel: BillingViewModel,
    private val url: String,
    private val token: String,
    private val updates: HashMap<String, Any>
) {
    suspend operator fun invoke() {
        viewModel.userProfile.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.updateBilling(url, token, updates)
            }
        )
    }
}
