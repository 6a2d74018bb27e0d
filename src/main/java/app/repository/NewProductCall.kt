/*
 * Requests a new product described by the given map, sending a token and headers without a store
 * id.
 */
package app.repository

import app.base.buildHeaders

suspend fun newProductCall(repository: ProductDetailsRepository, token: String, product: HashMap<String, Any>) =
    repository.api.getNewProduct(
        token,
        repository.buildHeaders(null, 3),
        product
    )
