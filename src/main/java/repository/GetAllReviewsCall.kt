package repository

class GetAllReviewsCall(
    val repository: ReviewsRepository,
    val authToken: String?,
    val query: HashMap<String, Any>
) {

    /**
     * A null authToken and the query map are passed through unchanged.
     */
    suspend operator fun invoke() = run {
        val headers = repository.headers()
        repository.api.getAllReviews(
            authToken,
            query,
            headers
        )
    }
}
