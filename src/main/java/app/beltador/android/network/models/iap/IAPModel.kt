package app.beltador.android.network.models.iap

/** A store purchase to verify on the server. */
class IAPModel(
    var packageName: String = "",
    var purchaseToken: String = "",
    var productId: String? = null
)
