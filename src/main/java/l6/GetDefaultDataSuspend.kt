package l6

/**
 * Sends no auth token; only the path varies.
 */
suspend fun DefaultErrorRepository.GetDefaultDataSuspend(
    path: String
): Any = api.getDefaultData(path, buildHeaders())
