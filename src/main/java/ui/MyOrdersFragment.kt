/*
 * Lists the orders placed in this store. A progress indicator is drawn first. Then one coroutine
 * in the view's lifecycle scope fetches the orders with the session token and store headers, and
 * replaces the indicator with either the order lines or the error message.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import app.base.buildHeaders
import app.repository.MyOrdersRepository
import kotlinx.coroutines.launch

/** The orders the user has placed in this store. */
class MyOrdersFragment : Fragment() {
    private lateinit var composeView: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also { composeView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showProgressBar()
        val prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val repository = MyOrdersRepository(ApiInterface.create())
        viewLifecycleOwner.lifecycleScope.launch {
            val orders = try {
                // The token falls back to an empty string but the store id falls back to null, so
                // buildHeaders gets null when start-up saved no store.
                repository.api.getOrders(prefs.getString("token", "")!!, repository.buildHeaders(prefs.getString("store_id", null), 2))
            } catch (e: Exception) {
                composeView.setContent { Text(e.message.orEmpty(), Modifier.padding(16.dp)) }
                // Returning here leaves the error text in place of the list.
                return@launch
            }
            composeView.setContent { Orders(orders) }
        }
    }

    private fun showProgressBar() {
        composeView.setContent { FragmentContentLambda(this, 3).invoke(currentComposer, 0) }
    }

    @Composable
    fun renderProgressBar() {
        CircularProgressIndicator(Modifier.padding(16.dp))
    }

    @Composable
    private fun Orders(orders: List<Map<String, Any>>) {
        Column(Modifier.padding(16.dp)) {
            if (orders.isEmpty()) Text(stringResource(R.string.no_orders))
            orders.forEach {
                // Each order must carry a numeric id and total and a string status, and any other
                // shape throws while drawing. For id 17, status processing and total 25, the line
                // is order_line filled with 17, "processing" and 25.0.
                Text(stringResource(R.string.order_line, (it["id"] as Number).toInt(), it["status"] as String, (it["total"] as Number).toDouble()))
            }
        }
    }
}
