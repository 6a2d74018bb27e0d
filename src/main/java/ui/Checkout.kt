package ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import app.artishop.android.network.models.defaultData.DefaultData
import app.artishop.android.ui.activities.AnimationActivity
import app.factory.ViewModelFactory
import app.repository.SplashRepository
import app.viewmodel.SplashViewModel
import kotlinx.coroutines.flow.StateFlow

// Shared by the checkout screens: cart -> billing -> shipping -> shipping method -> payment method
// -> payments. Each screen hands on its arguments with what it adds.

/** A session value start-up keeps in "app_prefs" ("token", "store_id"). */
internal fun Fragment.session(key: String) =
    requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString(key, "")!!

/** Log out: forgets the session and the user's name and email, and goes back to the app's start, which signs in afresh as a guest. */
internal fun Fragment.logOut() {
    requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().remove("token").remove("store_id")
        .remove("first_name").remove("last_name").remove("email").commit()
    startActivity(Intent(requireContext(), AnimationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}

/** Opens the next screen in the main container with this screen's arguments plus [extra]. */
internal fun Fragment.openNext(next: Fragment, extra: Bundle = Bundle()) {
    next.arguments = Bundle(arguments ?: Bundle()).apply { putAll(extra) }
    parentFragmentManager.beginTransaction().replace(R.id.main_container, next).addToBackStack(null).commit()
}

/** The default data (checkout fields and their options), loaded through the view model the factory builds. */
internal fun Fragment.defaultData(): StateFlow<DefaultData?> =
    ViewModelProvider(this, ViewModelFactory(SplashRepository(ApiInterface.create()), requireActivity().application))[SplashViewModel::class.java]
        .apply { if (defaultData.value == null) loadDefaultData() }.defaultData

/** Form values as a Bundle of strings, and a Bundle of strings as a map for the order. */
internal fun Map<String, MutableState<String>>.toBundle() = Bundle().apply { forEach { (key, value) -> putString(key, value.value) } }

internal fun Bundle.toMap(): HashMap<String, String?> = HashMap(keySet().associateWith { getString(it) })

/** Draws a first-commit Compose lambda in place. */
@Composable
internal fun drawLambda(content: Function2<Composer, Int, Any?>) {
    content.invoke(currentComposer, 0)
}

/** The options the default data offers under [key], one of them chosen; [action] goes on with it. */
@Composable
internal fun MethodChoice(data: StateFlow<DefaultData?>, key: String, chosen: MutableState<String?>, action: String, onNext: (String) -> Unit) {
    val methods = data.collectAsState().value?.checkoutFields?.get(key) ?: return
    Column(Modifier.padding(16.dp)) {
        methods.forEach { method ->
            Row(Modifier.fillMaxWidth().selectable(chosen.value == method.value) { chosen.value = method.value },
                verticalAlignment = Alignment.CenterVertically) {
                RadioButton(chosen.value == method.value, onClick = null)
                Text(method.name)
            }
        }
        Button({ chosen.value?.let(onNext) }, enabled = chosen.value != null) { Text(action) }
    }
}
