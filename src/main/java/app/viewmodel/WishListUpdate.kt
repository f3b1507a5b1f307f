package app.viewmodel

import base.ApiUtils.Companion.safeApiCall
import app.beltador.android.network.Resource
import app.beltador.android.network.models.wishlist.AddWishList
import repository.AddWishListCall

internal suspend fun CheckoutViewModel2.wishListUpdate(productId: String, wishListRequest: AddWishList, userToken: String, boolean: (Boolean) -> Unit) {
    val result = safeApiCall(AddWishListCall(repository, productId, userToken, wishListRequest))
    // Any result that is not ApiSuccess reports false to the callback.
    if (result is Resource.ApiSuccess) {
        boolean.invoke(true)
    } else
        boolean.invoke(false)
    // The callback always runs before observers receive the same result here.
    wishListLiveData.value = result
}
