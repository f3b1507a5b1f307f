package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beltador.android.network.Resource
import app.beltador.android.network.models.reviews.ReviewRating
import app.beltador.android.network.models.reviews.ReviewsItem
import base.ApiUtils.Companion.safeApiCall
import kotlinx.coroutines.launch
import repository.GetAllReviewsCall
import repository.ReviewsRepository
import repository.SubmitReviewCall

/** A product's reviews: its rating summary, its reviews, and the review the user sends. */
class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel() {
    val ratings = MutableLiveData<Resource<ReviewRating>>()
    val reviews = MutableLiveData<Resource<ArrayList<ReviewsItem>>>()
    val submitted = MutableLiveData<Resource<ReviewsItem>>()

    /** The rating of product [productId] from [url]. */
    fun getRating(url: String, productId: Int) {
        viewModelScope.launch { ReviewsRatingDataCoroutine(this@ReviewsViewModel, url, hashMapOf("product_id" to productId))() }
    }

    /** The reviews of product [productId] from [url]. */
    fun getAllReviews(url: String, productId: Int) {
        viewModelScope.launch { reviews.value = safeApiCall { GetAllReviewsCall(repository, url, hashMapOf("product_id" to productId))() } }
    }

    /** Sends the review [body] (`product_id`, `reviewer`, `review`, `rating`) to [url]. */
    fun submitReview(url: String, body: HashMap<String, Any>) {
        viewModelScope.launch { submitted.value = safeApiCall { SubmitReviewCall(repository, url, body)() } }
    }
}
