package listeners

import android.content.Context

/** What the product list's paging source and cards ask of the screen: the loaded pages, wishlist changes, IAP. */
interface WishlistActions {
    fun onPageLoaded(page: Int, items: List<Any>)

    fun getScreenInfo(): Pair<String, Context>

    fun addToWishlist(id: String, c: (Boolean) -> Unit)

    fun removeFromWishlist(id: String, c: (Boolean) -> Unit)

    fun checkIap(id: String, c: (Boolean) -> Unit)
}
