/*
 * Fetches the async dashboard with a token and headers built without a store id.
 */
package app.repository

import app.base.buildHeaders

suspend fun asyncDashboardCall(repository: ApiRepository, token: String) =
    repository.api.getAsyncDashboard(
        token,
        repository.buildHeaders(null, 3)
    )
