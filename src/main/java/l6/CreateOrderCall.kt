package l6

class CreateOrderCall(
    val repository: ProductDetailsRepository,
    val authToken: String,
    val endpoint: String,
    val body: HashMap<String, Any?>
) {
    /**
     * Body values may be null and are sent without any filtering.
     */
    suspend operator fun invoke() = run {
        val headers = repository.headers(endpoint)
        repository.api.createOrder(
            authToken,
            headers,
            body
        )
    }
}
