package app.beltador.android.network.models.cart

import app.beltador.android.network.models.asyncDashboard.Value

/** A cart line. Prices and quantity are kept as text; the quantity parses as an Int. */
class CartProductItem(
    var id: Int = 0,
    var name: String = "",
    var attributes: String = "",
    var quantity: String = "0",
    var price: String = "",
    var oldPrice: String = "",
    var imageUrl: String = "",
    var variationId: String = "",
    var points: Int = 0,
    var stockStatus: String? = null,
    var onSale: Boolean? = null,
    var value: Value? = null,
    var originalProduct: Value? = null
)
