// Stand-in for the base library's page list view (not served by any registry): shows the paged
// pages it is handed and reports a click on one to a listener.
package com.appmysite.baselibrary.pagelist

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

class AMSPageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    /** One page as the view shows it. */
    data class Page(val id: Long, val title: String)

    interface Listener {
        fun onPageClick(page: Page)
    }

    private var pages by mutableStateOf<LazyPagingItems<Page>?>(null)
    private var listener: Listener? = null

    /** New items; the listener given before stays. */
    fun createPagePagingList(items: LazyPagingItems<Page>) = createPagePagingList(items, listener)

    fun createPagePagingList(items: LazyPagingItems<Page>, listener: Listener?) {
        this.listener = listener
        pages = items
    }

    @Composable
    override fun Content() {
        val items = pages ?: return
        LazyColumn {
            items(items.itemCount) { index ->
                items[index]?.let { page ->
                    Text(page.title, Modifier.fillMaxWidth().clickable { listener?.onPageClick(page) }.padding(16.dp))
                }
            }
        }
    }
}
