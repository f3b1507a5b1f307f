package l6

class ProductListUserProfileCoroutine(
    private val repository : ProductListRepository,
    private val endpoint : String,
    private val token : String,
) {

    /**
     * The token goes into the headers; this profile request carries no body.
     */
    suspend operator fun invoke() = repository.api.getUserProfile(endpoint, repository.buildHeaders(token))
}
