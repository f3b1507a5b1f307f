package app.beltador.android.network.models.shipping

/** cost and tax are decimals as text, for example "10.00". */
class ShippingMethodResponse(
    var id: String? = null,
    var title: String? = null,
    var method_id: String? = null,
    var cost: String? = null,
    var tax: String? = null
)
