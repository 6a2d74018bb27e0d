/*
 * Edits the user's first name, last name and email, which are read from the app_prefs preferences
 * into Compose states on first use. onViewCreated draws the form and registers a default-network
 * callback that draws it again whenever a network becomes available. onDestroyView unregisters
 * that callback, so each view registers it once. Save trims every value, writes them back and
 * leaves the screen.
 */
package ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.artishop.android.R

/** The edit-profile form: name and email, kept in the app's preferences. */
class EditProfileState : Fragment() {
    /** The labels' and hints' colour (a Compose Color's packed value). */
    @JvmField var textColor: Long = Color.Black.value.toLong()
    private lateinit var composeView: ComposeView
    private val prefs by lazy { requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE) }
    // The form's values by preference key; kept here so that drawing the form again keeps them.
    private val values by lazy { FIELDS.associate { (key) -> key to mutableStateOf(prefs.getString(key, "")!!) } }
    /**
     * ConnectivityManager calls this on its own thread, and calls it at once on registering when a
     * network is already up, so the redraw is posted to the view's thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            composeView.post { composeView.setContent { EditProfileComposables(this@EditProfileState, 0).invoke(currentComposer, 0) } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also { composeView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.setContent { EditProfileComposables(this, 1).invoke(currentComposer, 0) }
        observeNetworkStatus()
    }

    /**
     * This pairs with the registration in onViewCreated, because the manager refuses a callback
     * that is registered twice or unregistered while not registered.
     */
    override fun onDestroyView() {
        connectivity().unregisterNetworkCallback(networkCallback)
        super.onDestroyView()
    }

    private fun observeNetworkStatus() {
        connectivity().registerDefaultNetworkCallback(networkCallback)
    }

    private fun connectivity() = requireContext().getSystemService(ConnectivityManager::class.java)!!

    @Composable
    fun showContent() {
        Column(Modifier.padding(16.dp)) {
            FIELDS.forEach { (key, label, hint) ->
                val value = values.getValue(key)
                val labelText = stringResource(label)
                val hintText = stringResource(hint)
                // The state is keyed on the resolved text, so a new string after a language or
                // configuration change gives a fresh state rather than the old label.
                val labelState = remember(labelText) { mutableStateOf(labelText) }
                val hintState = remember(hintText) { mutableStateOf(hintText) }
                OutlinedTextField(value.value, { value.value = it },
                    label = { EditProfileLabelText(this@EditProfileState, labelState).invoke(currentComposer, 0) },
                    placeholder = { EditProfileHintText(this@EditProfileState, hintState).invoke(currentComposer, 0) })
            }
            Button(onClick = ::save) { Text(stringResource(R.string.save)) }
        }
    }

    private fun save() {
        // Values are trimmed only in storage, and the form's states keep any spaces. apply()
        // writes in the background, so popping the screen right after does not wait for the disk.
        prefs.edit().apply { values.forEach { (key, value) -> putString(key, value.value.trim()) } }.apply()
        parentFragmentManager.popBackStack()
    }

    private companion object {
        /**
         * Each Triple is a preference key, a label and a hint. The list's order is the form's
         * order, and these keys are the same ones logOut removes.
         */
        val FIELDS = listOf(
            Triple("first_name", R.string.first_name, R.string.first_name_hint),
            Triple("last_name", R.string.last_name, R.string.last_name_hint),
            Triple("email", R.string.email, R.string.email_hint),
        )
    }
}
