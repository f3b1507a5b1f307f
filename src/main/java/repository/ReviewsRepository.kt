package repository

import base.ApiUtils
import api.ApiInterface

/** A product's reviews and rating. */
class ReviewsRepository(val api: ApiInterface) : ApiUtils() {
    /** The rating summary of the product the URL names; [query] narrows it (e.g. `product_id`). */
    suspend fun getReviewRating(url: String, query: HashMap<String, Int>) = api.getReviewRating(url, query, headers())
}
