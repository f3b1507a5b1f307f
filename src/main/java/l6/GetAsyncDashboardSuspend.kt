package l6

/**
 * Same endpoint as GetSplashAsyncDashboardSuspend, reached through this repository's api.
 */
suspend fun DefaultErrorRepository.GetAsyncDashboardSuspend(
    path: String
): Any = api.getAsyncDashboard(path, buildHeaders())
