package app.beltador.android.network.models.shipping

/** The shipping method the user chose, saved to the profile. */
class ShippingMethodModel(
    var method_id: String? = null,
    var title: String? = null,
    var cost: String? = null
)
