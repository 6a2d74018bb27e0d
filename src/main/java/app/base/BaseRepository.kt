package app.base

/**
 * Common parent of every repository. The call helpers in app.repository build their request
 * headers from it with buildHeaders.
 */
abstract class BaseRepository

/**
 * Request headers for one call. Store-scoped calls pass their store id with scope 2 and send it as
 * X-Store-Id; unscoped calls pass null with scope 3 and send no store id.
 */
fun BaseRepository.buildHeaders(storeId: String?, i: Int): HashMap<String, String> {
    val headers = hashMapOf("Accept" to "application/json", "X-Scope" to i.toString())
    if (storeId != null) headers["X-Store-Id"] = storeId
    return headers
}
