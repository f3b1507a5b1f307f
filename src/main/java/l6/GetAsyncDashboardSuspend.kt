package l6

import app.beltador.android.network.models.asyncDashboard.DashboardData

/**
 * Same endpoint as GetSplashAsyncDashboardSuspend, reached through this repository's api.
 */
fun GetAsyncDashboardSuspend(
    repository: DefaultErrorRepository, path: String
): suspend () -> DashboardData = { repository.api.getAsyncDashboard(path, repository.buildHeaders()) }
