package l6

/**
 * Sends no auth token, so it can run before any login.
 */
suspend fun DefaultErrorRepository.GetAppSettingsSuspend(
    path: String
): Any = api.getAppSettings(path, buildHeaders())
