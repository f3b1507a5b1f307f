package repository

class GetAllReviewsCall(
    val repository: ReviewsRepository,
    val url: String?,
    val query: HashMap<String, Any>
) {

    /**
     * A null url and the query map are passed through unchanged.
     */
    suspend operator fun invoke() = run {
        val headers = repository.headers()
        repository.api.getAllReviews(
            url,
            query,
            headers
        )
    }
}
