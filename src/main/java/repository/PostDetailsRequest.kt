package repository

import app.beltador.android.network.models.postDetailResponse.PostDetailResponse

/** The posts at [endpoint] that the [params] query picks (the blog detail asks for one by its title). */
class PostDetailsRequest(
    private val repository: DetailsRepository,
    private val endpoint: String,
    private val params: HashMap<String, Any>
) : suspend () -> PostDetailResponse {
    override suspend fun invoke() = repository.apiInterface.getPostDetails(endpoint, repository.buildHeaders(), params)
}
