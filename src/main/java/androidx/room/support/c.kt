package androidx.room.support

import android.view.View

/**
 * No library holds this class; the first-commit code names it. It holds one language download
 * that MainActivity.showLanguageDownloadProgress opens: the language, and the overlay view that
 * ProgressLambda and RetryAction close.
 */
class c(@JvmField val language: String, @JvmField val view: View)
