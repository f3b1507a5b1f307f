package l6

class WebviewPostDetailsCoroutine(
    private val repository: WebviewRepository,
    private val endpoint: String,
    private val body: HashMap<String, Any>
) {

    /**
     * Headers carry no token; the stored body map is resent on each call.
     */
    suspend operator fun invoke() =
        repository.apiInterface.getPostDetails(endpoint, repository.buildHeaders(), body)
}
