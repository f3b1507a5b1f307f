/*
 * Adds an item to the wishlist through safeApiCall, reports the outcome as a Boolean to callback,
 * then publishes the raw Resource in wishListLiveData.
 */
package app.viewmodel

import app.api.safeApiCall
import app.beltador.android.network.Resource
import repository.AddWishListSuspend
import app.beltador.android.network.models.wishlist.AddWishList

internal suspend fun ProductListViewModel.wishList(
    url: String,
    token: String,
    addWishList: AddWishList,
    callback: (Boolean) -> Unit
) {
    val response = safeApiCall(
        AddWishListSuspend(repository, url, token, addWishList)
    )
    // A Resource that is neither ApiSuccess nor ApiError never reaches the callback.
    if (response is Resource.ApiSuccess) {
        callback.invoke(true)
    } else if (response is Resource.ApiError) {
        val errorBody = response.errorBody

        // A 409 conflict response is treated as success
        if (errorBody?.data != null && errorBody.data?.status == 409) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }

    // Set after the callback runs, so the callback fires before observers see the response.
    wishListLiveData.value = response
}
