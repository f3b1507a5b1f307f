package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.beltador.android.network.Resource
import app.beltador.android.network.models.reviews.ReviewRating
import l6.ReviewsRepository

/** A product's reviews screen: its rating summary. */
class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel() {
    val ratings = MutableLiveData<Resource<ReviewRating>>()
}
