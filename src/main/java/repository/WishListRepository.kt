package repository

import app.beltador.android.network.Resource
import app.beltador.android.network.models.wishlist.AddWishList
import base.ApiUtils
import network.ApiInterface

/** The product list's and the wishlist's calls: products, wishlist changes, the profile, orders. */
class WishListRepository(val api: ApiInterface) : ApiUtils() {
    /** Adds the product to the user's wishlist; the answer is the wishlist's product ids. */
    suspend fun wishList(path: String, token: String, body: AddWishList): Resource<Any> =
        safeApiCall { api.addWishList(path, buildHeaders(token), body) }
}
