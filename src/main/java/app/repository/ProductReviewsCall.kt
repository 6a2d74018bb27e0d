/*
 * Fetches reviews for one product id with the query map, sending no token and headers without a
 * store id.
 */
package app.repository

import app.base.buildHeaders

suspend fun productReviewsCall(repository: ProductDetailsRepository, productId: String, reviewQuery: HashMap<String, Any>) =
    repository.api.getProductReviews(
        productId,
        reviewQuery,
        repository.buildHeaders(null, 3)
    )
