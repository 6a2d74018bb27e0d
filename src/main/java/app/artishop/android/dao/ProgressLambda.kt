package app.artishop.android.dao

import android.view.ViewGroup
import app.artishop.android.ui.activities.MainActivity
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import compose.LanguageProgressHolder

/**
 * The language dialog's onSelect (kind 4, as LanguageProgressContent builds it): gets the
 * downloaded strings, applies the language and closes the dialog's overlay.
 */
class ProgressLambda(val kind: Int, val activity: MainActivity, val holder: LanguageProgressHolder) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        AMSLanguageUtils.setLanguage(holder.language, p1 as Map<String, String>)
        (holder.view.parent as ViewGroup?)?.removeView(holder.view)
        return Unit
    }
}
