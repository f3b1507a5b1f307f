package app.beltador.android.network.models.checkoutFields

/** One option of a custom checkout field with several options. */
class MultipleOptionData(var name: String = "")
