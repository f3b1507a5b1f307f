package app.beltador.android.network.models.productDetail

/** The product image chosen on the detail page, by its index. */
class ProductDetailsImageModel(var selectedImage: Int = 0)
