/*
 * Builds a Compose form from the shippingFields of the DefaultData flow that defaultData()
 * returns. It draws one outlined text field per field, then a continue button that hands every
 * entered value to ShippingMethodFragment. onCreateView must run before createUi, because createUi
 * reads data and onCreateView assigns it. Typed text lives in the values map, keyed by field key.
 * The button stays disabled while any required field is blank.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.artishop.android.R
import app.artishop.android.network.models.defaultData.DefaultData
import kotlinx.coroutines.flow.StateFlow

/** Checkout's shipping form: the default data's shipping fields; it goes on once the required ones are filled. */
class ShippingDetailsState : Fragment() {
    @JvmField var textColor: Long = 0xFF000000L shl 32
    /**
     * One MutableState per field key, created with "" the first time createUi meets that key. The
     * map belongs to the fragment rather than to remember, so typed text survives recomposition.
     */
    private val values = HashMap<String, MutableState<String>>()
    private lateinit var data: StateFlow<DefaultData?>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned before setContent, so data is ready when createUi first reads it.
        data = defaultData()
        return ComposeView(requireContext()).apply { setContent { createUi() } }
    }

    @Composable
    fun createUi() {
        // If the flow holds null, or shippingFields is null, nothing is drawn. collectAsState
        // recomposes when a later value arrives.
        val fields = data.collectAsState().value?.shippingFields ?: return
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            fields.forEach { field ->
                val value = values.getOrPut(field.key) { mutableStateOf("") }
                // remember sets this from field.label on the first composition at this position
                // and keeps that state afterwards.
                val label = remember { mutableStateOf(field.label) }
                OutlinedTextField(value.value, { value.value = it }, Modifier.fillMaxWidth(),
                    label = { drawLambda(ShippingDetailsLabelText(this@ShippingDetailsState, label)) })
            }
            // Missing keys count as blank because of the null-safe call. Example: a required field
            // holding "  " makes isNullOrBlank true, so the button stays disabled until it has
            // real text.
            Button({ openNext(ShippingMethodFragment(), bundleOf("shipping" to values.toBundle())) }, Modifier.padding(top = 16.dp),
                enabled = fields.none { it.required && values[it.key]?.value.isNullOrBlank() }) { Text(stringResource(R.string.checkout_continue)) }
        }
    }
}
