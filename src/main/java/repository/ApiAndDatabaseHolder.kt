/*
 * Pairs the API interface with an optional database and session, and fetches product categories
 * through safeApiCall, so results arrive wrapped in a Resource.
 */
package repository

import app.beltador.android.base.AppDatabase
import app.beltador.android.network.Resource
import app.beltador.android.network.models.productCategory.ProductCategoryResponse
import base.ApiUtils
import api.ApiInterface
import api.Session

class ApiAndDatabaseHolder(
    val api: ApiInterface,
    val database: AppDatabase?,
    val session: Session?
) : ApiUtils() {
    /** The product categories at [url]. */
    suspend fun fetchCategories(url: String): Resource<List<ProductCategoryResponse>> =
        safeApiCall { api.getProductCategories(url, headers()) }
}
