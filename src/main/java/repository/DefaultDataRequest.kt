/*
 * As a suspend function object, each invocation sends a fresh request to path, with headers built
 * at that moment.
 */
package repository

import app.beltador.android.network.models.defaultData.DefaultData

/** The default data, without a token. */
class DefaultDataRequest(
    private val repository: SingleApiRepository,
    private val path: String
) : suspend () -> DefaultData {
    override suspend fun invoke() = repository.api.getDefaultData(path, repository.buildHeaders())
}
