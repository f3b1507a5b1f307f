package l6

import app.beltador.android.network.models.asyncDashboard.DashboardData

/**
 * Same request as DefaultErrorRepository.GetAsyncDashboardSuspend, sent through this repository.
 */
fun GetSplashAsyncDashboardSuspend(
    repository: SingleApiRepository, path: String
): suspend () -> DashboardData = { repository.api.getAsyncDashboard(path, repository.buildHeaders()) }
