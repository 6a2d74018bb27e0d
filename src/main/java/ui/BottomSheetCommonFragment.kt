/*
 * Shows one of several Compose popups in a bottom sheet, each a titled column built by Popup, with
 * texts looked up by key in AMSLanguageUtils with English fallbacks. The yes/no popups go through
 * Choice, which runs the choice and then dismisses the sheet. The language list hands the picked
 * language to MainActivity and then dismisses. The settings switch writes the notifications flag
 * to app_prefs on each toggle.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.artishop.android.ui.activities.MainActivity
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

/**
 * The common bottom sheet; its argument "bottom_sheet_screen" picks the popup: language, exit,
 * settings, logout or delete (the choice goes back to the host as fragment result "delete_account",
 * boolean "confirmed"). Any other argument shows nothing.
 */
class BottomSheetCommonFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The content comes from FragmentContentLambda with kind 0, invoked with the current
            // composer.
            setContent { FragmentContentLambda(this@BottomSheetCommonFragment, 0).invoke(currentComposer, 0) }
        }

    /**
     * Looked up on each use, so it needs the fragment to be attached to a context.
     */
    private fun prefs() = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    private fun text(key: String, fallback: String) = AMSLanguageUtils.getString(key, fallback)

    @Composable
    fun displayLanguageChangePopup() = Popup(text("choose_language", "Choose a language")) {
        // The languages come from the host activity's "languages" extra, which AppInitializer
        // fills from the default data. Without that extra, no buttons show.
        requireActivity().intent.getStringArrayListExtra("languages")?.forEach { language ->
            TextButton({
                (requireActivity() as MainActivity).showLanguageDownloadProgress(language)
                // Dismisses after handing the download to the activity.
                dismiss()
            }) { Text(Locale(language).displayLanguage) }
        }
    }

    @Composable
    fun displayExitPopup() = Popup(text("exit_app", "Exit the app?")) {
        // finishAffinity runs only on yes, and closes the task's activities.
        Choice { if (it) requireActivity().finishAffinity() }
    }

    @Composable
    fun displayNotificationPopup() = Popup(text("settings", "Settings")) {
        // Starts from the saved flag, on by default, and remember keeps it across recompositions.
        var on by remember { mutableStateOf(prefs().getBoolean("notifications", true)) }
        Row(Modifier.toggleable(on) {
            on = it
            // The flag is saved with apply on each toggle, so the stored value follows the switch.
            prefs().edit().putBoolean("notifications", it).apply()
        }) {
            Text(text("notifications", "Notifications"), Modifier.weight(1f))
            // The switch has no handler of its own; the row's toggleable takes the clicks.
            Switch(on, null)
        }
    }

    @Composable
    fun displayLogout() = Popup(text("log_out", "Log out?")) {
        Choice { if (it) logOut() }
    }

    @Composable
    fun displayDeleteAccount() = Popup(text("delete_account", "Delete your account?")) {
        // The result is sent for both answers, and the host tells them apart by "confirmed".
        Choice { parentFragmentManager.setFragmentResult("delete_account", Bundle().apply { putBoolean("confirmed", it) }) }
    }

    @Composable
    private fun Popup(title: String, content: @Composable ColumnScope.() -> Unit) =
        Column(Modifier.padding(24.dp)) {
            Text(title, fontSize = 20.sp)
            content()
        }

    /** No and yes; either one closes the sheet. */
    @Composable
    private fun Choice(onChoice: (Boolean) -> Unit) = Row {
        // onChoice runs before dismiss, while the sheet is still attached.
        TextButton({ onChoice(false); dismiss() }) { Text(text("no", "No")) }
        Button({ onChoice(true); dismiss() }) { Text(text("yes", "Yes")) }
    }
}
