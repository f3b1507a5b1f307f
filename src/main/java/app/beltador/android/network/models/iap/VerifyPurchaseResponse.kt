package app.beltador.android.network.models.iap

/** Whether the server accepted the purchase. */
class VerifyPurchaseResponse(var valid: Boolean = false)
