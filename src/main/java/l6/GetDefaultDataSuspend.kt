package l6

import app.beltador.android.network.models.defaultData.DefaultData

/**
 * Sends no auth token; only the path varies.
 */
fun GetDefaultDataSuspend(
    repository: DefaultErrorRepository, path: String
): suspend () -> DefaultData = { repository.api.getDefaultData(path, repository.buildHeaders()) }
