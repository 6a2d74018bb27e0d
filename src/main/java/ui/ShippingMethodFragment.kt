/*
 * Offers shipping methods through MethodChoice, reading the DefaultData flow from defaultData()
 * and keeping the pick in chosen. On confirm it opens PaymentMethodFragment with the pick under
 * "shipping_method". The view starts as an empty ComposeView; onViewCreated assigns data before
 * setting content, and renderContent relies on that because it reads data.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.artishop.android.R
import app.artishop.android.network.models.defaultData.DefaultData
import kotlinx.coroutines.flow.StateFlow

/** Checkout's shipping method: one of those the default data offers, kept while the screen lives. */
class ShippingMethodFragment : Fragment() {
    /**
     * Null until a method is picked. As a fragment field it outlives recompositions but not the
     * fragment instance.
     */
    private val chosen = mutableStateOf<String?>(null)
    private lateinit var data: StateFlow<DefaultData?>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data = defaultData()
        // FragmentContentLambda takes any type past 5 as this screen's.
        (view as ComposeView).setContent { drawLambda(FragmentContentLambda(this, 6)) }
    }

    @Composable
    fun renderContent() {
        // The "shipping_method" string is passed to MethodChoice, and the same key names the
        // chosen value in the bundle for the next screen.
        MethodChoice(data, "shipping_method", chosen, stringResource(R.string.checkout_continue)) {
            openNext(PaymentMethodFragment(), bundleOf("shipping_method" to it))
        }
    }
}
