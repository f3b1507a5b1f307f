package app.beltador.android.network.models.reviews

/** A product's rating: the average, the count, and how many reviews gave each star ("1".."5"). */
class ReviewRating(
    var average: Double = 0.0,
    var count: Int = 0,
    var stars: Map<String, Int> = emptyMap()
)
