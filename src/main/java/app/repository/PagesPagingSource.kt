/*
 * Pages a parent's child pages in from the server for Paging 3, one page number per load. load
 * sends getPages the parent, the page and loadSize as per_page, then derives the previous and next
 * keys from the page number and the result size. pagesFlow wraps a fresh source in a Pager for
 * each generation, reading parent() at that time, and maps every item to the page list view's Page
 * with a non-null title.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.map
import app.artishop.android.network.ApiInterface
import app.artishop.android.network.models.postsData.PostsDataItem
import com.appmysite.baselibrary.pagelist.AMSPageListView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import java.io.IOException

/** The pages under [parent], one server page (keys from 1) per load. */
class PagesPagingSource(private val api: ApiInterface, private val headers: HashMap<String, String>, private val parent: Long) :
    PagingSource<Int, PostsDataItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostsDataItem> {
        // A null key means the first load, which starts at page 1.
        val page = params.key ?: 1
        return try {
            val pages = api.getPages(hashMapOf("parent" to parent, "page" to page, "per_page" to params.loadSize), headers)
            // Page 1 has no previous key. A page shorter than loadSize ends the list: with
            // loadSize 3, a result of 2 items gives no next key, while 3 items give page + 1. The
            // page numbers line up only because initialLoadSize equals pageSize.
            LoadResult.Page(pages, if (page == 1) null else page - 1, if (pages.size < params.loadSize) null else page + 1)
        } catch (e: IOException) {
            // Network and HTTP failures become an error result that the pager shows; other
            // exceptions are not caught.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, an invalidation reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PostsDataItem>): Int? = null
}

/** The pages under parent(), as the page list view shows them; each collection loads them afresh. */
fun pagesFlow(api: ApiInterface, headers: HashMap<String, String>, parent: () -> Long): Flow<PagingData<AMSPageListView.Page>> =
    Pager(PagingConfig(pageSize = 3, initialLoadSize = 3)) { PagesPagingSource(api, headers, parent()) }
        .flow.map { data -> data.map { AMSPageListView.Page(it.id, it.title.orEmpty()) } }
