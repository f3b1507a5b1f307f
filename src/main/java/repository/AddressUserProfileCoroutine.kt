/*
 * Wraps one user-profile request, using the endpoint and headers built from the token.
 */
package repository

class AddressUserProfileCoroutine(
    private val repository : AddressRepository,
    private val endpoint : String,
    private val token : String,
) {

    suspend operator fun invoke() = repository.api.getUserProfile(endpoint, repository.buildHeaders(token))
}
