package app.beltador.android.network.models.checkoutFields

/** Stored whole by ApiData; no field of it is read. */
class CheckoutFieldData
