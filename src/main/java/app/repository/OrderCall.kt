package app.repository

import app.base.buildHeaders

/**
 * Store-scoped like the order call: the order with that id as the server keeps it now.
 */
suspend fun orderCall(repository: PaymentsRepository, token: String, storeId: String, orderId: String) =
    repository.api.getOrder(
        orderId,
        token,
        repository.buildHeaders(storeId, 2)
    )
