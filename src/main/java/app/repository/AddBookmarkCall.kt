package app.repository

import app.base.buildHeaders
import app.database.Bookmark

/**
 * Local bookmarks change only after the network call returns without throwing.
 */
suspend fun addBookmarkCall(repository: DetailsRepository, token: String, storeId: String, data: HashMap<String, Any>): ArrayList<Any> {
    val result = repository.api.addBookmark(
        token,
        repository.buildHeaders(storeId, 2),
        data
    ) as ArrayList<Any>
    val postIds = data["post_ids"] as ArrayList<Int>?
    if (postIds != null) {
        // Posts not stored yet are stored first, so that the update below bookmarks each one.
        repository.database.commonDao()?.addBookmarks(postIds.map { Bookmark().apply { postId = it.toLong() } })
        // This is skipped when post_ids is absent or commonDao() returns null.
        repository.database.commonDao()?.updateBookmark(postIds, 1)
    }
    return result
}
