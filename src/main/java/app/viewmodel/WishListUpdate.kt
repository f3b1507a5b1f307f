/*
 * Sends a wishlist add and reports the outcome twice: the callback gets true only for ApiSuccess,
 * then wishListLiveData receives the full Resource.
 */
package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import app.beltador.android.network.Resource
import app.beltador.android.network.models.wishlist.AddWishList
import repository.AddWishListCall

internal suspend fun CheckoutViewModel2.wishListUpdate(url: String, wishListRequest: AddWishList, token: String, callback: (Boolean) -> Unit) {
    val result = safeApiCall(AddWishListCall(repository, url, token, wishListRequest))
    if (result is Resource.ApiSuccess) {
        callback.invoke(true)
    } else
        callback.invoke(false)
    wishListLiveData.value = result
}
