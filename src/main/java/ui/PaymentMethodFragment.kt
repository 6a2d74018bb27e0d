/*
 * Lets the shopper pick a payment method and places the order. The view model is scoped to this
 * fragment. Two coroutines on the view's lifecycle collect its results: an order opens
 * PaymentsFragment with the order id, and an error fills the text under the choice. placeOrder
 * builds the request from the fragment arguments, so those must be set before the button is used.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import app.artishop.android.network.models.defaultData.DefaultData
import app.factory.ViewModelFactory
import app.repository.PaymentsRepository
import app.viewmodel.PaymentsViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Checkout's payment method: one of those the default data offers; placing the order sends it
 * with the cart, billing, shipping and shipping method, then opens the payment screen.
 */
class PaymentMethodFragment : Fragment() {
    private val chosen = mutableStateOf<String?>(null)
    private val error = mutableStateOf("")
    private lateinit var data: StateFlow<DefaultData?>
    private lateinit var payments: PaymentsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data = defaultData()
        payments = ViewModelProvider(this, ViewModelFactory(PaymentsRepository(ApiInterface.create()), null))[PaymentsViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch {
            // The id comes as some Number; toLong then toString turns, say, 42.0 into "42", which
            // PaymentsFragment reads back as "order_id".
            payments.order.collect { openNext(PaymentsFragment(), bundleOf("order_id" to (it["id"] as Number).toLong().toString())) }
        }
        // A null message shows as empty text.
        viewLifecycleOwner.lifecycleScope.launch { payments.error.collect { error.value = it.message.orEmpty() } }
        (view as ComposeView).setContent { drawLambda(FragmentContentLambda(this, 5)) }
    }

    @Composable
    fun renderContent() {
        Column {
            MethodChoice(data, "payment_method", chosen, stringResource(R.string.place_order), ::placeOrder)
            Text(error.value)
        }
    }

    private fun placeOrder(method: String) {
        val args = requireArguments()
        // A missing "cart", "billing", "shipping" or "shipping_method" argument throws here,
        // before createOrder runs.
        val cart = args.getBundle("cart")!!
        payments.createOrder(session("token"), session("store_id"), hashMapOf(
            "line_items" to cart.keySet().map {
                // Each cart key is a product id, optionally followed by "/" and a variation id,
                // and maps to a quantity. "12/34" with 2 gives product 12, variation 34, quantity
                // 2; "12" alone gives a null variation_id.
                val ids = it.split('/')
                mapOf("product_id" to ids[0].toLong(), "variation_id" to ids.getOrNull(1)?.toLong(), "quantity" to cart.getInt(it))
            },
            "billing" to args.getBundle("billing")!!.toMap(),
            "shipping" to args.getBundle("shipping")!!.toMap(),
            "shipping_method" to args.getString("shipping_method")!!,
            "payment_method" to method))
    }
}
