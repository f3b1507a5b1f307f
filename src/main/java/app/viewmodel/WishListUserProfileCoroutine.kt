/*
 * Fetches the user profile from url with token through safeApiCall into userProfileLiveData.
 */
package app.viewmodel

import app.api.safeApiCall
import repository.ProductListUserProfileCoroutine

internal suspend fun WishListViewModel.getUserProfile(
    url: String,
    token: String
) {
    userProfileLiveData.value =
        safeApiCall(ProductListUserProfileCoroutine(repository, url, token))
}
