package productlist

/** A product as the list's callbacks name it: its id as text. */
class ProductItem(var id: String? = null, var name: String? = null)
