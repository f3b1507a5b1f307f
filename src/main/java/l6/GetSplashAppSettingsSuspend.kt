package l6

/**
 * Same endpoint as DefaultErrorRepository.GetAppSettingsSuspend, with the same tokenless headers.
 */
suspend fun SplashRepository.GetSplashAppSettingsSuspend(
    path: String
): Any = api.getAppSettings(path, buildHeaders())
