package ui

import androidx.compose.runtime.MutableState
import app.artishop.android.ui.activities.MainActivity
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import com.appmysite.baselibrary.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives one language download (on the download's thread) and passes it to the dialog on the
 * dialog's scope: progress into progressState, and when done the dialog hidden through
 * visibleState and the strings handed to callback. A failure sets the progress to -1, which leaves
 * the dialog showing retry and back.
 */
class DownloadCallback(
    val activity: MainActivity, val progressState: MutableState<Float>, val language: String,
    val callback: Function1<Any?, Any?>, val visibleState: MutableState<Boolean>, val scope: CoroutineScope,
) : AMSLanguageUtils.DownloadListener {
    override fun onProgress(progress: Float) {
        scope.launch { progressState.value = progress }
    }

    override fun onComplete(strings: Map<String, String>) {
        scope.launch {
            visibleState.value = false
            callback.invoke(strings)
        }
    }

    override fun onError(message: String) {
        CommonUtils.showLogs("Language $language not downloaded: $message")
        scope.launch { progressState.value = -1f }
    }
}
