package l6

/**
 * Same request as DefaultErrorRepository.GetAsyncDashboardSuspend, sent through this repository.
 */
suspend fun SplashRepository.GetSplashAsyncDashboardSuspend(
    path: String
): Any = api.getAsyncDashboard(path, buildHeaders())
