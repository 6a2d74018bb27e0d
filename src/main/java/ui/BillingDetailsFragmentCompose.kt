/*
 * Builds checkout's billing form in Compose from the default data's billing fields and checkout
 * field options, keeping each field's text in a state map keyed by field key. displayUi draws the
 * text inputs, then the country and delivery slot dropdowns, in a fixed order, and skips any field
 * the data lacks. A dropdown opens OptionDialog, and a pick goes through FontLoadedAction. The
 * continue button runs proceed, which sets three error states and opens the shipping form only
 * when all three are empty. Nothing is drawn until the default data flow holds a value.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.artishop.android.R
import app.artishop.android.network.models.checkoutFields.CheckoutField
import app.artishop.android.network.models.checkoutFields.MultipleOptionData
import app.artishop.android.network.models.defaultData.DefaultData
import kotlinx.coroutines.flow.StateFlow

/**
 * Checkout's billing form. The default data's billing fields say which fields show, with their
 * labels and which must be filled; country and delivery slot are picked from the options its
 * checkout fields offer.
 */
class BillingDetailsFragmentCompose : Fragment() {
    @JvmField var textColor: Long = 0xFF000000L shl 32
    /**
     * Holds one text state per field key, created on first use by value(). proceed treats its keys
     * as the fields that were drawn, and every entry goes into the billing bundle.
     */
    private val values = HashMap<String, MutableState<String>>()
    // The first empty required text field's error, then the country's and the delivery slot's.
    private val txtError = mutableStateOf("")
    /**
     * An empty string means no error, and ErrorText then draws nothing.
     */
    private val txtAlternateError = mutableStateOf("")
    private val txtOtherError = mutableStateOf("")
    /**
     * Each flag keeps its dropdown's OptionDialog shown; a click sets it, and a dismiss clears it.
     */
    private val countryOpen = mutableStateOf(false)
    private val slotOpen = mutableStateOf(false)
    /**
     * Set in onCreateView before setContent, because displayUi reads it.
     */
    private lateinit var data: StateFlow<DefaultData?>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned before the content is set, so the first composition can collect it.
        data = defaultData()
        return ComposeView(requireContext()).apply { setContent { displayUi() } }
    }

    /**
     * getOrPut keeps a single state per key, so typed text survives recomposition and is shared
     * with proceed.
     */
    private fun value(key: String) = values.getOrPut(key) { mutableStateOf("") }

    @Composable
    fun displayUi() {
        // Returns with nothing drawn while the data is null; the flow's next value recomposes the
        // form.
        val defaults = data.collectAsState().value ?: return
        // associateBy keeps the data's order, and with duplicate keys the last field wins. Missing
        // billing fields give an empty form.
        val fields = defaults.billingFields.orEmpty().associateBy { it.key }
        val options = defaults.checkoutFields.orEmpty()
        val owner = this
        val required = stringResource(R.string.field_required)
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Each Input returns early when its field is absent, so only the fields the data lists
            // are shown.
            Input(fields["first_name"], { drawLambda(BillingDetailsTextLambda4(owner, it)) })
            Input(fields["last_name"], { drawLambda(BillingDetailsTextLambda5(owner, it)) })
            Input(fields["email"], { drawLambda(BillingDetailsTextLambda6(owner, it)) })
            Input(fields["phone"], { drawLambda(BillingDetailsTextLambda7(owner, it)) })
            Input(fields["city"], { drawLambda(BillingDetailsTextLambda8(owner, it)) })
            // Only the address field also gets a hint placeholder.
            Input(fields["address_1"], { drawLambda(BillingDetailsLabelText(owner, it)) }, { drawLambda(BillingDetailsHintText(owner, it)) })
            // One error line serves all the text fields and sits below them.
            ErrorText(txtError, BillingDetailsTextLambda(owner, txtError))
            // Kind 0 marks the country dropdown, and kind 1 the delivery slot.
            Dropdown(fields["country"], options["country"], countryOpen, txtAlternateError, 0, { drawLambda(BillingDetailsTextLambda1(owner, it)) }, BillingDropdownIcon(owner))
            ErrorText(txtAlternateError, BillingDetailsAltTextLambda(owner, txtAlternateError))
            Dropdown(fields["delivery_slot"], options["delivery_slot"], slotOpen, txtOtherError, 1, { drawLambda(BillingDetailsTextLambda2(owner, it)) }, DropdownIconComposable.instance)
            ErrorText(txtOtherError, BillingDetailsOtherTextLambda(owner, txtOtherError))
            val action = stringResource(R.string.checkout_continue)
            // The button's label state is created once and kept across recompositions.
            Button({ proceed(fields, required) }, Modifier.padding(top = 16.dp)) { drawLambda(BillingDetailsTextLambda3(owner, remember { mutableStateOf(action) })) }
        }
    }

    @Composable
    private fun Input(field: CheckoutField?, label: @Composable (MutableState<String>) -> Unit, hint: (@Composable (MutableState<String>) -> Unit)? = null) {
        // For an absent field, no value state is created, so proceed neither checks it nor puts it
        // in the bundle.
        field ?: return
        val value = value(field.key)
        // The label and hint states are remembered from the field's first values.
        val labelText = remember { mutableStateOf(field.label) }
        val hintText = remember { mutableStateOf(field.hint.orEmpty()) }
        // Typing writes straight into the shared value state, which proceed and the bundle read.
        OutlinedTextField(value.value, { value.value = it }, Modifier.fillMaxWidth(), label = { label(labelText) },
            placeholder = hint?.let { { it(hintText) } })
    }

    /** The field's label over its value and arrow; a click opens its options, and picking one is FontLoadedAction of [kind]. */
    @Composable
    private fun Dropdown(field: CheckoutField?, options: List<MultipleOptionData>?, open: MutableState<Boolean>, error: MutableState<String>, kind: Int,
                         label: @Composable (MutableState<String>) -> Unit, icon: Function2<Composer, Int, Any?>) {
        // For an absent field, nothing is drawn and no value state is made.
        field ?: return
        val value = value(field.key)
        val labelText = remember { mutableStateOf(field.label) }
        // Clicking anywhere in the block opens the dialog. The row shows the current value, which
        // is empty until a pick.
        Column(Modifier.fillMaxWidth().clickable { open.value = true }.padding(vertical = 8.dp)) {
            label(labelText)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(value.value, Modifier.weight(1f))
                drawLambda(icon)
            }
        }
        // The dialog stays in the composition while open is true, and dismissing sets it false.
        if (open.value) {
            // A pick hands the option's name, the value state, the open flag, the error state and
            // kind to FontLoadedAction.
            OptionDialog(options.orEmpty(), { FontLoadedAction(value, it.name, open, error, kind).invoke() }) { open.value = false }
        }
    }

    @Composable
    private fun ErrorText(error: MutableState<String>, text: Function2<Composer, Int, Any?>) {
        // Draws the error text only when proceed has set a non-empty one.
        if (error.value.isNotEmpty()) drawLambda(text)
    }

    /** Shows the error texts of empty required fields; with none, goes on to the shipping form. */
    private fun proceed(fields: Map<String, CheckoutField>, required: String) {
        // A field's error is the required text formatted with its label when the field is required
        // and its value is blank (whitespace only counts as blank), otherwise empty. A null field
        // gives no error.
        fun missing(field: CheckoutField?) =
            if (field != null && field.required && value(field.key).value.isBlank()) required.format(field.label) else ""
        // Text fields shown: those with a value state, less the two dropdowns.
        val texts = fields.values.filter { it.key in values && it.key != "country" && it.key != "delivery_slot" }
        // Only the first missing text field's error shows, in the data's field order. For example,
        // with a blank required email and phone, only the email's error shows.
        txtError.value = texts.map(::missing).firstOrNull { it.isNotEmpty() }.orEmpty()
        // Each dropdown gets its own error, so all three lines can show at once.
        txtAlternateError.value = missing(fields["country"])
        txtOtherError.value = missing(fields["delivery_slot"])
        // Goes on only when all three error states are empty.
        if (txtError.value + txtAlternateError.value + txtOtherError.value == "") {
            // All value states made so far, the dropdowns' included, go through toBundle as the
            // shipping form's billing argument.
            openNext(ShippingDetailsState(), bundleOf("billing" to values.toBundle()))
        }
    }
}
