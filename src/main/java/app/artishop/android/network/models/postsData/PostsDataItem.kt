package app.artishop.android.network.models.postsData

/** One post, as the bookmark call answers it. */
data class PostsDataItem(val id: Long, val title: String?)
