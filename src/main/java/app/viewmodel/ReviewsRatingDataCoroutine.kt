/*
 * Fetches review rating data for the url and integer query parameters through ReviewsViewModel's
 * repository and stores safeApiCall's result in ratings.
 */
package app.viewmodel

import base.ApiUtils
import java.util.HashMap

class ReviewsRatingDataCoroutine(
    private val viewModel: ReviewsViewModel,
    private val url: String,
    private val query: HashMap<String, Int>
) {
    suspend operator fun invoke() {
        viewModel.ratings.value = ApiUtils.safeApiCall(
            call = {
                viewModel.repository.getReviewRating(url, query)
            }
        )
    }
}
