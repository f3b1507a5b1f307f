/*
 * A callable object that fetches custom API data from the endpoint, with headers built without a
 * token.
 */
package repository

class WebviewCustomApiDataCoroutine(
    private val repository: WebviewRepository,
    private val endpoint: String
) {

    suspend operator fun invoke() =
        repository.apiInterface.getCustomApiData(endpoint, repository.buildHeaders())
}
