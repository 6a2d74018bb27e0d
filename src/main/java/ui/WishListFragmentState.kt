/*
 * Shows a fixed header (WishListComposables kind 1) in the binding's compose view, with whatever
 * state holds drawn beneath it. A coroutine tied to the view lifecycle fetches the wish list using
 * the saved token and store id. It maps each item to a product row and feeds them all as one
 * PagingData page to WishListPagingCollector. After that it sets state to kind 0; any exception
 * from the fetch sets kind 2 instead. state is Compose state, so setting it redraws the content.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.artishop.android.R
import app.artishop.android.databinding.FragmentWishListBinding
import app.artishop.android.network.ApiInterface
import app.base.buildHeaders
import app.repository.ProductDetailsRepository
import com.appmysite.baselibrary.custompost.AMSProductListComposeView
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/** The user's wish list from the server, as a grid (or a list with argument "list_view"). */
class WishListFragmentState : Fragment() {
    lateinit var binding: FragmentWishListBinding
    // Shown under the title once the wish list has come (kind 0) or failed to come (kind 2).
    private var state by mutableStateOf<WishListComposables?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment manager attaches the returned root.
        binding = FragmentWishListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.composeView.setContent {
            // The header is drawn first on every composition. While state is still null, only the
            // header shows.
            WishListComposables(this, 1).invoke(currentComposer, 0)
            state?.invoke(currentComposer, 0)
        }
        val prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val repository = ProductDetailsRepository(ApiInterface.create())
        // The view lifecycle scope is cancelled when the view is destroyed, so state is never set
        // for a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val wishList = try {
                // Without a saved token, an empty string is sent; a missing store_id goes to
                // buildHeaders as null. Any exception, an HTTP error included, shows kind 2 and
                // ends the coroutine.
                repository.api.getWishList(prefs.getString("token", "")!!, repository.buildHeaders(prefs.getString("store_id", null), 2))
            } catch (e: Exception) {
                state = WishListComposables(this@WishListFragmentState, 2)
                return@launch
            }
            // A null name becomes "". The price gets two decimals in the default locale, so 17.5
            // becomes "17.50", or "17,50" where the comma is the decimal mark.
            val products = wishList.map { AMSProductListComposeView.Product(it.id, it.name.orEmpty(), "%.2f".format(it.price)) }
            // No arguments, or no such key, means the grid layout (0).
            val listView = arguments?.getBoolean(ARG_LIST_VIEW) == true
            // flowOf emits once and completes, so collect returns only after the collector has
            // taken the single page. The kind 0 content therefore appears after the products have
            // been handed over.
            flowOf(PagingData.from(products)).collect(WishListPagingCollector(this@WishListFragmentState, if (listView) 1 else 0))
            state = WishListComposables(this@WishListFragmentState, 0)
        }
    }

    @Composable
    fun showContent() {
        Text(stringResource(R.string.wish_list), Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
    }

    companion object {
        const val ARG_LIST_VIEW = "list_view"
    }
}
