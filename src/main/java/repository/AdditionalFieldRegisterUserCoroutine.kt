/*
 * Holds a registration request as a suspend function; nothing is sent until it is invoked.
 */
package repository

import app.beltador.android.network.models.login.LoginData

class AdditionalFieldRegisterUserCoroutine(
    private val repository: AdditionalFieldRepository,
    private val endpoint: String,
    private val body: HashMap<String, Any>
) : suspend () -> LoginData {

    /**
     * Headers are built afresh on each invoke.
     */
    override suspend fun invoke() =
        repository.apiInterface.registerUser(endpoint, repository.buildHeaders(), body)
}
