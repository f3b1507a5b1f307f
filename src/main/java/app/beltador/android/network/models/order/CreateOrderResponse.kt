package app.beltador.android.network.models.order

/** An order as the server answers it; totals are decimals as text. */
class CreateOrderResponse(
    var id: Int = 0,
    var status: String? = null,
    var currency: String? = null,
    var total: String? = null,
    var shipping_total: String? = null,
    var discount_total: String? = null,
    var payment_method: String? = null,
    var payment_url: String? = null,
    var order_checkout_payment_url: String? = null,
    var line_items: List<LineItem>? = null
)
