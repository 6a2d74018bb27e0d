/*
 * Fetches default data with a token and headers built without a store id.
 */
package app.repository

import app.base.buildHeaders

suspend fun defaultDataCall(repository: ApiRepository, token: String) =
    repository.api.getDefaultData(
        token,
        repository.buildHeaders(null, 3)
    )
