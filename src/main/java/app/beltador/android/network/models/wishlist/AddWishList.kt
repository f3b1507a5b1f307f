package app.beltador.android.network.models.wishlist

/** The product to add to or remove from the user's wishlist. */
class AddWishList(var product_id: String = "")
