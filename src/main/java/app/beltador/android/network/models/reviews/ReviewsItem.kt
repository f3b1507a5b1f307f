package app.beltador.android.network.models.reviews

/** A product review; `rating` is 1 to 5. */
class ReviewsItem(
    var id: Int = 0,
    var product_id: Int = 0,
    var reviewer: String? = null,
    var review: String? = null,
    var rating: Int = 0
)
