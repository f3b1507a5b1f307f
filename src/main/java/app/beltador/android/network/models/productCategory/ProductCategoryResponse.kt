/*
 * Holds one product category: its id, name, slug, parent category's id and product count.
 */
package app.beltador.android.network.models.productCategory

class ProductCategoryResponse(
    var id: Int = 0,
    var name: String? = null,
    var slug: String? = null,
    var parent: Int = 0,
    var count: Int = 0
)
