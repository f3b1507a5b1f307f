package l6

import app.beltador.android.network.models.settings.SettingsData

/**
 * Sends no auth token, so it can run before any login.
 */
fun GetAppSettingsSuspend(
    repository: DefaultErrorRepository, path: String
): suspend () -> SettingsData = { repository.api.getAppSettings(path, repository.buildHeaders()) }
