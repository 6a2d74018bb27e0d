package ui

import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.font.resolveAsTypeface
import com.appmysite.baselibrary.utils.AMSFontUtils
import com.google.android.material.textfield.TextInputLayout

/** A View form's helper: holds the focused field's action and the accent colour, and styles text views. */
class TextViewHelper {
    /** The app theme's colorAccent, as a raw Compose colour. */
    @JvmField val accentColor: Long = Color(0xFFFF6F00).value.toLong()

    /** What the form runs for the focused field; set each time a field gains focus. */
    var focusAction: EditTextFocusAction? = null

    companion object {
        /** Gives a text view or a text input layout the app's paragraph font. */
        @JvmStatic fun refresh(view: View) {
            val typeface = createFontFamilyResolver(view.context)
                .resolveAsTypeface(AMSFontUtils.getCurrentParagraphFont() ?: FontFamily.Default).value
            when (view) {
                is TextInputLayout -> view.typeface = typeface
                is TextView -> view.typeface = typeface
            }
        }
    }
}
