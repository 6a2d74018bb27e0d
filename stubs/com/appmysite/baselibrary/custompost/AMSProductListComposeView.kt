// Stand-in for the base library's product list view (not served by any registry): shows the
// products it is handed as a grid or a list, with a progress bar until it is hidden, or a time-out
// message.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.MutableStateFlow

class AMSProductListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    /** One product as the view shows it. */
    data class Product(val id: Long, val name: String, val price: String)

    private val products = MutableStateFlow(PagingData.empty<Product>())
    private var grid by mutableStateOf(true)
    private var loading by mutableStateOf(true)
    private var timeOut by mutableStateOf(false)

    fun hideProgressBar() {
        loading = false
    }

    @Composable
    fun SetTimeOut(isTimeOut: Boolean = false) {
        SideEffect { timeOut = isTimeOut }
    }

    suspend fun updateGridView(data: PagingData<Product>) {
        grid = true
        products.value = data
    }

    suspend fun updateListView(data: PagingData<Product>) {
        grid = false
        products.value = data
    }

    @Composable
    override fun Content() {
        val items = products.collectAsLazyPagingItems()
        when {
            timeOut -> Text("The request timed out. Please try again.", Modifier.padding(16.dp))
            loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            grid -> LazyVerticalGrid(GridCells.Fixed(2)) { items(items.itemCount) { ProductItem(items[it]) } }
            else -> LazyColumn { items(items.itemCount) { ProductItem(items[it]) } }
        }
    }

    @Composable
    private fun ProductItem(product: Product?) {
        if (product != null) Column(Modifier.padding(8.dp)) {
            Text(product.name)
            Text(product.price)
        }
    }
}
