package repository

import app.beltador.android.network.models.asyncDashboard.DashboardData

/**
 * Same endpoint as GetSplashAsyncDashboardSuspend, reached through this repository's api.
 */
suspend fun DefaultErrorRepository.GetAsyncDashboardSuspend(
    path: String
): DashboardData = api.getAsyncDashboard(path, buildHeaders())

/** The form its callers hand to safeApiCall: the call above, bound to [repository] and its arguments. */
fun GetAsyncDashboardSuspend(repository: DefaultErrorRepository, path: String): suspend () -> DashboardData =
    { repository.GetAsyncDashboardSuspend(path) }
