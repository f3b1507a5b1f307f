/*
 * Posts the body map to the post-details endpoint with headers built without a token; it is typed
 * as suspend () -> PostDetailResponse.
 */
package repository

import app.beltador.android.network.models.postDetailResponse.PostDetailResponse

class WebviewPostDetailsCoroutine(
    private val repository: WebviewRepository,
    private val endpoint: String,
    private val body: HashMap<String, Any>
) : suspend () -> PostDetailResponse {

    override suspend fun invoke() =
        repository.apiInterface.getPostDetails(endpoint, repository.buildHeaders(), body)
}
