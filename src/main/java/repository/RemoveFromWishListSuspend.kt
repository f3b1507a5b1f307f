/*
 * Sends the wishlist body to path with token headers and returns the untyped response; authToken
 * comes before path here.
 */
package repository

import app.beltador.android.network.models.wishlist.AddWishList

suspend fun ProductDetailsRepository.RemoveFromWishListSuspend(
    authToken: String,
    path: String,
    body: AddWishList
): Any = apiInterface.removeFromWishList(path, buildHeaders(authToken), body)
