package repository

import app.beltador.android.network.models.wishlist.AddWishList

class AddWishListCall(
    val repository: ProductDetailsRepository,
    val url: String,
    val token: String,
    val request: AddWishList
) : suspend () -> ArrayList<String> {
    /**
     * Headers come from the token, and the URL goes separately to addWishList.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(token)
        repository.api.addWishList(
            url,
            headers,
            request
        )
    }
}
