package compose

import android.view.ViewGroup
import app.artishop.android.ui.activities.MainActivity

/**
 * The language dialog's onBack (kind 0, as LanguageProgressContent builds it): closes the dialog's
 * overlay and opens the language choice again, so another try can start from there.
 */
class RetryAction(val kind: Int, val activity: MainActivity, val holder: LanguageProgressHolder) : Function0<Any?> {
    override fun invoke(): Any? {
        (holder.view.parent as ViewGroup?)?.removeView(holder.view)
        activity.openBottomSheet("language")
        return Unit
    }
}
