// Stand-in for the base library's font utilities (com.appmysite.baselibrary is not served by any
// registry): loads the font the app ships as res/font/<name> and holds it as a Compose FontFamily.
package com.appmysite.baselibrary.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import kotlin.concurrent.thread

object AMSFontUtils {
    @Volatile private var paragraphFont: FontFamily? = null

    /** The loaded font, or null while none is. */
    fun getCurrentParagraphFont(): FontFamily? = paragraphFont

    fun getReviewScreenFont(): FontFamily = paragraphFont ?: FontFamily.Default

    /** Loads the font named by the app's data off the main thread, then runs onLoaded on the main thread. */
    fun loadFonts(context: Context, name: String?, onLoaded: () -> Any?) {
        val app = context.applicationContext
        thread {
            val id = if (name == null) 0
            else app.resources.getIdentifier(name.lowercase().replace(Regex("[^a-z0-9]+"), "_"), "font", app.packageName)
            if (id != 0) paragraphFont = FontFamily(ResourcesCompat.getFont(app, id)!!)
            Handler(Looper.getMainLooper()).post { onLoaded() }
        }
    }
}
