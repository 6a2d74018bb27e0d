/*
 * Fetches one product's details by id, sending no token and headers without a store id.
 */
package app.repository

import app.base.buildHeaders

suspend fun productDetailsCall(repository: ProductDetailsRepository, productId: String) =
    repository.api.getProductDetails(
        productId,
        repository.buildHeaders(null, 3)
    )
