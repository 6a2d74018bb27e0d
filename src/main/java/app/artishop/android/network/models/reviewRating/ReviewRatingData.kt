package app.artishop.android.network.models.reviewRating

/** A product's rating summary and one page of its reviews. */
data class ReviewRatingData(val average: Double, val count: Int, val reviews: List<Review>)

data class Review(val id: Long, val reviewer: String, val rating: Int, val review: String)
