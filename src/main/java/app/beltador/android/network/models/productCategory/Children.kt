package app.beltador.android.network.models.productCategory

/** A sub-category of a product category; the app reads none of its fields. */
class Children
