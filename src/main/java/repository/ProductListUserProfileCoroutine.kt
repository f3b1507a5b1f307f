/*
 * Fetches the user profile with token-derived headers; as a suspend () -> UserProfileData, each
 * instance can be passed as a suspend function.
 */
package repository

import app.beltador.android.network.models.userProfile.UserProfileData

class ProductListUserProfileCoroutine(
    private val repository : ProductListRepository,
    private val endpoint : String,
    private val token : String
) : suspend () -> UserProfileData {

    override suspend fun invoke() = repository.api.getUserProfile(endpoint, repository.buildHeaders(token))
}
