/*
 * Fetches the dashboard for the error screen and, only on ApiSuccess, saves it through ApiData,
 * creating the instance first if none exists; failures leave stored data untouched.
 */
package app.viewmodel

import app.beltador.android.network.ApiData
import base.ApiUtils.Companion.safeApiCall
import app.beltador.android.network.Resource
import repository.GetAsyncDashboardSuspend

internal suspend fun DefaultErrorViewModel.errorAsyncDashboardFetch(url: String) {
    val asyncResult = safeApiCall(GetAsyncDashboardSuspend(repository, url))

    if (asyncResult is Resource.ApiSuccess) {
        if (ApiData.instance == null)
            ApiData.instance = ApiData()
        asyncResult.data.let {
            ApiData.saveDashboardData(application, it)
        }
    }
}
