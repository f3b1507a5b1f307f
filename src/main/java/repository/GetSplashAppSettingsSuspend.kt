package repository

import app.beltador.android.network.models.settings.SettingsData

/**
 * Same endpoint as DefaultErrorRepository.GetAppSettingsSuspend, with the same tokenless headers.
 */
suspend fun SplashRepository.GetSplashAppSettingsSuspend(
    path: String
): SettingsData = api.getAppSettings(path, buildHeaders())

/** The form its callers hand to safeApiCall: the call above, bound to [repository] and its arguments. */
fun GetSplashAppSettingsSuspend(repository: SplashRepository, path: String): suspend () -> SettingsData =
    { repository.GetSplashAppSettingsSuspend(path) }
