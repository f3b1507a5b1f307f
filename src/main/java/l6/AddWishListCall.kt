package l6

import app.beltador.android.network.models.wishlist.AddWishList

class AddWishListCall(
    val repository: ProductDetailsRepository,
    val endpoint: String,
    val authToken: String,
    val request: AddWishList
) : suspend () -> ArrayList<String> {
    /**
     * Headers come from the token, and the endpoint is the URL addWishList posts to.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(authToken)
        repository.api.addWishList(
            endpoint,
            headers,
            request
        )
    }
}
