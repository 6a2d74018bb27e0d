package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.artishop.android.network.models.postsData.PostsDataItem
import app.repository.DetailsRepository
import app.repository.PositionComparator
import app.repository.addBookmarkCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The post details screen: bookmarks posts. data["post_ids"] (an ArrayList<Int>) lists the posts to
 * bookmark; the answered bookmarked posts are ordered as those ids were asked, the others after.
 */
class DetailsViewModel(val repository: DetailsRepository) : ViewModel() {
    val bookmarks = MutableStateFlow<List<PostsDataItem>?>(null)
    val error = MutableStateFlow<Throwable?>(null)

    fun addBookmark(token: String, storeId: String, data: HashMap<String, Any>) = viewModelScope.launch(Dispatchers.IO) {
        runCatching {
            val posts = addBookmarkCall(repository, token, storeId, data)
            val positions = LinkedHashMap<Long, Int>()
            (data["post_ids"] as List<*>?)?.forEachIndexed { i, id -> positions[(id as Number).toLong()] = i }
            @Suppress("UNCHECKED_CAST")
            posts.sortedWith(PositionComparator(positions)) as List<PostsDataItem>
        }.onSuccess { bookmarks.value = it }.onFailure { error.value = it }
    }
}
