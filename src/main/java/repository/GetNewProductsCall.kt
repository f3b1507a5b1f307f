/*
 * Fetches new products: tokenless headers, then the possibly null url, the headers and the query
 * map go to getNewProducts.
 */
package repository

class GetNewProductsCall(
    val repository: ProductDetailsRepository,
    val url: String?,
    val query: HashMap<String, Any>
) {

    suspend operator fun invoke() = run {
        val headers = repository.headers()
        repository.api.getNewProducts(
            url,
            headers,
            query
        )
    }
}
