package app.beltador.android.network.models.order

/** One line of an order: the product and how many of it. */
class LineItem(
    var product_id: Int = 0,
    var name: String? = null,
    var quantity: Int = 0
)
