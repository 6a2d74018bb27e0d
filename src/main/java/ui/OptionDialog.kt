/*
 * Shows a searchable pick list of dropdown options as a platform dialog, driven from Compose.
 * OptionDialog builds the RecyclerView, the SearchView and the dialog inside a DisposableEffect,
 * so their lifetime follows the composition. The search listener gets a copy of every option and
 * the adapter as its OptionFilterCallback, whose onFiltered swaps the rows shown. A tap on a row
 * goes straight to the caller's onPick.
 */
package ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.artishop.android.network.models.checkoutFields.MultipleOptionData
import app.factory.OptionFilterCallback

/**
 * While composed, shows a dropdown's options in a dialog: a SearchView filtering a list of them.
 * Picking one calls [onPick]; cancelling the dialog calls [onClose].
 */
@Composable
fun OptionDialog(options: List<MultipleOptionData>, onPick: (MultipleOptionData) -> Unit, onClose: () -> Unit) {
    val context = LocalContext.current
    // Keyed on options: a new list dismisses this dialog and builds a fresh one, and leaving the
    // composition dismisses it too.
    DisposableEffect(options) {
        val adapter = OptionAdapter(options, onPick)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // The listener gets its own copy of the full list to filter from, so the rows the adapter
        // swaps in don't change what later queries search.
        val search = SearchView(context).apply { setOnQueryTextListener(MultipleOptionSearchListener(list, ArrayList(options), adapter)) }
        val dialog = AppCompatDialog(context).apply {
            setContentView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(search); addView(list) })
            // Only a cancel (back press or a touch outside) reports onClose. The dismiss in
            // onDispose does not fire this listener, and a pick leaves the dialog open.
            setOnCancelListener { onClose() }
            show()
        }
        onDispose { dialog.dismiss() }
    }
}

/** The option rows: all options at first, then whatever the search reports. */
class OptionAdapter(private var shown: List<MultipleOptionData>, private val onPick: (MultipleOptionData) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), OptionFilterCallback {

    override fun onFiltered(options: ArrayList<MultipleOptionData>) {
        shown = options
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = shown[position]
        (holder.itemView as TextView).text = option.name
        // The listener is set on every bind, so a recycled row picks the option it shows now, not
        // the one it was first made for.
        holder.itemView.setOnClickListener { onPick(option) }
    }
}
