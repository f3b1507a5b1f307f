package l6

import app.beltador.android.network.models.settings.SettingsData

/**
 * Same endpoint as DefaultErrorRepository.GetAppSettingsSuspend, with the same tokenless headers.
 */
fun GetSplashAppSettingsSuspend(
    repository: SingleApiRepository, path: String
): suspend () -> SettingsData = { repository.api.getAppSettings(path, repository.buildHeaders()) }
