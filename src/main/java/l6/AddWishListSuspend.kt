package l6

import app.beltador.android.network.models.wishlist.AddWishList

/**
 * Adding lives on ProductListRepository, but removal lives on ProductDetailsRepository, which
 * takes the token first.
 */
suspend fun ProductListRepository.AddWishListSuspend(
    path: String,
    authToken: String,
    body: AddWishList
): Any = api.addWishList(path, buildHeaders(authToken), body)
