package compose

import android.view.View

/**
 * One language download that MainActivity.showLanguageDownloadProgress opens: the language, and
 * the overlay view that ProgressLambda and RetryAction close.
 */
class LanguageProgressHolder(@JvmField val language: String, @JvmField val view: View)
