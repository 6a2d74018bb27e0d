/*
 * Compose drawing for the start-up and language-download screens, called from Java methods on
 * AnimationActivity and MainActivity that open restart groups and pass the composer in. The start
 * and download screens both embed the activity's logo through InitialContent, so the logo's fade
 * lives in the activity's Animatable rather than in each screen. The language dialog keeps its
 * progress, visibility and retry count in remembered state. It hands progress and visibility to
 * the activity's download, which updates them while the dialog redraws from them.
 */
package app.artishop.android.ui.activities

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.artishop.android.R
import com.appmysite.baselibrary.utils.AMSFontUtils
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import compose.FloatStateGetter
import java.util.Locale

// Drawing for AnimationActivity's and MainActivity's composables, which are written in Java.

@Composable
fun StartScreen(activity: AnimationActivity, error: Boolean) {
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        activity.InitialContent(currentComposer, 0)
        if (error) Text("Can't reach the shop. Loading goes on when the connection is back.", Modifier.padding(top = 16.dp), Color(0xFFB00020))
    }
}

@Composable
fun Logo(activity: AnimationActivity) {
    // Keyed on Unit, this effect runs once each time Logo enters composition. Because logoAlpha
    // lives on the activity, a screen swap resumes from the alpha already reached instead of
    // starting again at 0.
    LaunchedEffect(Unit) { activity.logoAlpha.animateTo(1f, tween(1000)) }
    val alpha = remember { FloatStateGetter(activity.logoAlpha.asState(), 0) }
    // The alpha is read inside the graphicsLayer block, so it is applied when the layer is drawn
    // rather than when Text is composed.
    Text(stringResource(R.string.app_name), Modifier.graphicsLayer { this.alpha = alpha.invoke() as Float },
        fontSize = 36.sp, fontFamily = AMSFontUtils.getCurrentParagraphFont())
}

@Composable
fun DownloadScreen(activity: AnimationActivity) {
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        activity.InitialContent(currentComposer, 0)
        Text("Loading…", Modifier.padding(top = 16.dp))
    }
}

@Composable
fun LanguageDialog(activity: MainActivity, title: String, onSelect: (Any?) -> Any?, onBack: () -> Any?) {
    val progress = remember { mutableStateOf(0f) }
    val visible = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    // Incrementing attempt changes the LaunchedEffect key. That cancels the running effect and
    // starts it again, so progress resets to 0 and downloadLanguage is called anew; this is the
    // Retry path.
    var attempt by remember { mutableIntStateOf(0) }
    LaunchedEffect(attempt) {
        progress.value = 0f
        // The download is launched in the remembered scope, which lasts as long as this dialog
        // stays in composition, and it writes back into progress and visible.
        activity.downloadLanguage(title, progress, onSelect, visible, scope)
    }
    // Returning before the Box hides the dialog, while the effect above it stays in composition.
    if (!visible.value) return
    Box(Modifier.fillMaxSize().background(Color(0x99000000)), Alignment.Center) {
        Surface(Modifier.padding(32.dp)) {
            Column(Modifier.padding(24.dp)) {
                // title is a language code, and displayLanguage shows its name in the device's
                // locale, so "fr" appears as "French" on an English device.
                Text(Locale(title).displayLanguage, fontSize = 20.sp)
                // A negative progress marks a failed download; any value from 0 up draws the bar.
                // For example, -1 shows Retry and Back, while 0.4 draws a bar 40% full.
                if (progress.value < 0f) {
                    Text(AMSLanguageUtils.getString("download_failed", "Download failed"))
                    Row {
                        Button({ attempt++ }) { Text(AMSLanguageUtils.getString("retry", "Retry")) }
                        TextButton({ onBack() }) { Text(AMSLanguageUtils.getString("back", "Back")) }
                    }
                } else {
                    LinearProgressIndicator(FloatStateGetter(progress, 1).invoke() as Float, Modifier.fillMaxWidth().padding(top = 16.dp))
                }
            }
        }
    }
}
