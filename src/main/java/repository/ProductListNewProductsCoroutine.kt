/*
 * A callable object that requests new products; each invoke sends the endpoint, token-derived
 * headers and the stored body map.
 */
package repository

class ProductListNewProductsCoroutine(
    private val repository: ProductListRepository,
    private val endpoint: String,
    private val token : String,
    private val body: HashMap<String, Any>
) {

    suspend operator fun invoke() =
        repository.api.getNewProducts(endpoint, repository.buildHeaders(token), body)
}
