/*
 * Fetches app settings with a token and headers built without a store id.
 */
package app.repository

import app.base.buildHeaders

suspend fun appSettingsCall(repository: ApiRepository, token: String) =
    repository.api.getAppSettings(
        token,
        repository.buildHeaders(null, 3)
    )
