package app.beltador.android.network.models.checkoutFields

/** The store's checkout fields as the server sends them, stored whole by ApiData; no field of it is read. */
class CheckoutFieldData : LinkedHashMap<String, Any?>()
