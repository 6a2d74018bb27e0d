/*
 * Posts an order map for one store with a token and returns the API's response as is.
 */
package app.repository

import app.base.buildHeaders

suspend fun createOrderCall(repository: ProductDetailsRepository, token: String, storeId: String, order: HashMap<String, Any>) =
    repository.api.createOrder(
        token,
        repository.buildHeaders(storeId, 2),
        order
    )
