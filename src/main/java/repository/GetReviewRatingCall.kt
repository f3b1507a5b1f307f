package repository

class GetReviewRatingCall(
    val repository: ReviewsRepository,
    val url: String?,
    val query: HashMap<String, Int>
) {

    /**
     * The query map and a possibly null URL are forwarded unchanged.
     */
    suspend operator fun invoke() = run {
        val headers = repository.headers()
        repository.api.getReviewRating(
            url,
            query,
            headers
        )
    }
}
