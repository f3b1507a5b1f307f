package app.beltador.android.network.models.order

/** An order's shipping line: the chosen method's cost (sent as `total`), title and ids. */
class ShippingMethod(
    var total: String? = null,
    var method_title: String? = null,
    var method_id: String? = null,
    var instance_id: String? = null
)
