package repository

import app.beltador.android.network.models.settings.SettingsData

/**
 * Sends no auth token, so it can run before any login.
 */
suspend fun DefaultErrorRepository.GetAppSettingsSuspend(
    path: String
): SettingsData = api.getAppSettings(path, buildHeaders())

/** The form its callers hand to safeApiCall: the call above, bound to [repository] and its arguments. */
fun GetAppSettingsSuspend(repository: DefaultErrorRepository, path: String): suspend () -> SettingsData =
    { repository.GetAppSettingsSuspend(path) }
