package repository

import app.beltador.android.network.models.wishlist.AddWishList

/**
 * Adding lives on ProductListRepository, but removal lives on ProductDetailsRepository, which
 * takes the token first.
 */
suspend fun ProductListRepository.AddWishListSuspend(
    path: String,
    authToken: String,
    body: AddWishList
): ArrayList<String> = api.addWishList(path, buildHeaders(authToken), body)

/** The form its callers hand to safeApiCall: the call above, bound to [repository] and its arguments. */
fun AddWishListSuspend(
    repository: ProductListRepository, path: String, authToken: String, body: AddWishList
): suspend () -> ArrayList<String> = {
    repository.AddWishListSuspend(path, authToken, body)
}
