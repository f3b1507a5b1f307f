package repository

import app.beltador.android.network.models.defaultData.DefaultData

/**
 * Sends no auth token; only the path varies.
 */
suspend fun DefaultErrorRepository.GetDefaultDataSuspend(
    path: String
): DefaultData = api.getDefaultData(path, buildHeaders())

/** The form its callers hand to safeApiCall: the call above, bound to [repository] and its arguments. */
fun GetDefaultDataSuspend(repository: DefaultErrorRepository, path: String): suspend () -> DefaultData =
    { repository.GetDefaultDataSuspend(path) }
