package repository

class GetReviewRatingCall(
    val repository: ReviewsRepository,
    val authToken: String?,
    val ratings: HashMap<String, Int>
) {

    /**
     * The ratings map and a possibly null token are forwarded unchanged.
     */
    suspend operator fun invoke() = run {
        val headers = repository.headers()
        repository.api.getReviewRating(
            authToken,
            ratings,
            headers
        )
    }
}
