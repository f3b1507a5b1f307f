/*
 * A callable object that fetches related posts for the endpoint and body map, with headers built
 * without a token.
 */
package repository

class DetailsRelatedPostsCoroutine(
    private val repository: DetailsRepository,
    private val endpoint: String,
    private val body: HashMap<String, Any>
) {

    suspend operator fun invoke() =
        repository.apiInterface.getRelatedPosts(endpoint, repository.buildHeaders(), body)
}
