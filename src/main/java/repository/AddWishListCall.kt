package repository

import app.beltador.android.network.models.wishlist.AddWishList

class AddWishListCall(
    val repository: ProductDetailsRepository,
    val authToken: String,
    val endpoint: String,
    val request: AddWishList
) : suspend () -> ArrayList<String> {
    /**
     * Headers come from the endpoint, and the token goes separately to addWishList.
     */
    override suspend fun invoke() = run {
        val headers = repository.headers(endpoint)
        repository.api.addWishList(
            authToken,
            headers,
            request
        )
    }
}
