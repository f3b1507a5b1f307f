/*
 * Removes an item from the wish list through the cached holder's API, with headers built from
 * authToken and the request passed unchanged.
 */
package repository

import app.beltador.android.network.models.wishlist.AddWishList

class RemoveFromWishListCall(
    val repository: ApiAndDatabaseHolderWithCache,
    val authToken: String,
    val endpoint: String,
    val request: AddWishList
) {
    suspend operator fun invoke() = run {
        val headers = repository.headers(authToken)
        repository.api.removeFromWishList(
            endpoint,
            headers,
            request
        )
    }
}
