/*
 * Shows the stored name and email with a list of account actions. Screens open by replacing the
 * main container onto the back stack, and popups go through MainActivity's bottom sheets. The
 * delete popup answers through a fragment result that triggers the server call. The content is set
 * on creation and again on each resume, and renderProfile reads SharedPreferences while composing,
 * so each new content picks up saved edits.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import app.artishop.android.ui.activities.MainActivity
import app.base.buildHeaders
import app.repository.ProfileRepository
import kotlinx.coroutines.launch

/**
 * The user's name and email as the app holds them (saved by the edit-profile form), and the links to
 * the account's other screens and popups.
 */
class ProfileFragmentCompose : Fragment() {
    private lateinit var composeView: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also { composeView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.setContent { ProfileFragmentLambda(this, 0).invoke(currentComposer, 0) }
        // The delete popup's confirmed choice: the server deletes the account, then the app logs out.
        parentFragmentManager.setFragmentResultListener("delete_account", viewLifecycleOwner) { _, result ->
            if (result.getBoolean("confirmed")) lifecycleScope.launch {
                // Runs in the fragment's scope, not the view's. The listener is tied to the view's
                // lifecycle, and a false or missing "confirmed" sends nothing.
                val repository = ProfileRepository()
                // Any thrown failure is caught and then nothing happens; logOut runs only on
                // success.
                runCatching { ApiInterface.create().deleteAccount(session("token"), repository.buildHeaders(session("store_id"), 2)) }.onSuccess { logOut() }
            }
        }
        // Drawn again whenever the screen comes back (e.g. from editing the profile).
        viewLifecycleOwner.lifecycleScope.launch {
            // Re-runs the block each time the view reaches RESUMED and cancels it when the view
            // falls below that, so the content is set again on every return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                composeView.setContent { ProfileFragmentLambda(this@ProfileFragmentCompose, 1).invoke(currentComposer, 0) }
            }
        }
    }

    private fun open(screen: Fragment) {
        // Back returns here with a new view, which sets the content again.
        parentFragmentManager.beginTransaction().replace(R.id.main_container, screen).addToBackStack(null).commit()
    }

    @Composable
    fun renderProfile() {
        // Read during composition but not observed, so a change shows only when the content is set
        // again.
        val prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        Column(Modifier.padding(16.dp)) {
            // trim drops the space when a name part is missing: first "" and last "Doe" give
            // "Doe".
            Text("${prefs.getString("first_name", "")} ${prefs.getString("last_name", "")}".trim(), style = MaterialTheme.typography.h6)
            Text(prefs.getString("email", "")!!)
            // Each row pairs a label resource with its action. The bottom-sheet actions need the
            // host activity to be MainActivity, or the cast throws.
            listOf<Pair<Int, () -> Unit>>(
                R.string.edit_profile to { open(EditProfileState()) },
                R.string.my_orders to { open(MyOrdersFragment()) },
                R.string.pages to { open(PageListComposeFragment()) },
                R.string.field_editor to { open(FieldEditorFragment()) },
                R.string.language to { (requireActivity() as MainActivity).openBottomSheet("language") },
                R.string.notifications to { (requireActivity() as MainActivity).openBottomSheet("settings") },
                R.string.log_out to { (requireActivity() as MainActivity).openBottomSheet("logout") },
                R.string.delete_account to { (requireActivity() as MainActivity).openBottomSheet("delete") },
            ).forEach { (label, action) -> TextButton(onClick = action) { Text(stringResource(label)) } }
        }
    }
}
