package repository

import app.beltador.android.network.models.asyncDashboard.DashboardData

/**
 * Same request as DefaultErrorRepository.GetAsyncDashboardSuspend, sent through this repository.
 */
suspend fun SplashRepository.GetSplashAsyncDashboardSuspend(
    path: String
): DashboardData = api.getAsyncDashboard(path, buildHeaders())

/** The form its callers hand to safeApiCall: the call above, bound to [repository] and its arguments. */
fun GetSplashAsyncDashboardSuspend(repository: SplashRepository, path: String): suspend () -> DashboardData =
    { repository.GetSplashAsyncDashboardSuspend(path) }
