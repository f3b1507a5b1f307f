package app.beltador.android.network.models.order

/** Names the order whose details are asked for. */
class GetOrderDetails(var order_id: String = "")
