package l6

import app.beltador.android.network.models.wishlist.AddWishList

/**
 * Adding lives on ProductListRepository, but removal lives on ProductDetailsRepository, which
 * takes the token first.
 */
fun AddWishListSuspend(
    repository: ProductListRepository,
    path: String,
    authToken: String,
    body: AddWishList
): suspend () -> ArrayList<String> = { repository.api.addWishList(path, repository.buildHeaders(authToken), body) }
