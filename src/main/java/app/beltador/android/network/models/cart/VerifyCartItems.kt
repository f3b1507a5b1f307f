package app.beltador.android.network.models.cart

/** The cart's product ids, to check against the server's current products. */
class VerifyCartItems(var product_ids: List<Int> = emptyList())
