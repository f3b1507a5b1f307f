/*
 * Posts a review body to a possibly null url, using headers built without a token.
 */
package repository

class SubmitReviewCall(
    val repository: ReviewsRepository,
    val url: String?,
    val body: HashMap<String, Any>
) {

    suspend operator fun invoke() = run {
        val headers = repository.headers()
        repository.api.submitReview(
            url,
            body,
            headers
        )
    }
}
