/*
 * A callable object that removes an AddWishList entry through the endpoint, with token-derived
 * headers.
 */
package repository

import app.beltador.android.network.models.wishlist.AddWishList

/**
 * Here token comes before endpoint, unlike the sibling wrappers.
 */
class ProductListRemoveFromWishListCoroutine(
    private val repository: ProductListRepository,
    private val token : String,
    private val endpoint: String,
    private val wishList: AddWishList
) {

    suspend operator fun invoke() =
        repository.api.removeFromWishList(endpoint, repository.buildHeaders(token), wishList)
}
