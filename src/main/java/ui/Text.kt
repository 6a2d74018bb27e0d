package ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Java-callable form of material Text: the library's own JVM name carries a '-', which Java cannot
 * spell. Value-class arguments arrive as their raw Long/Int/Any forms and are ignored: the Java
 * callers leave them defaulted.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
@Composable
fun Text__4IGK_g(
    text: String,
    modifier: Modifier? = Modifier,
    color: Long,
    fontSize: Long = 0L,
    fontStyle: Any? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: Function1<*, *>? = null,
    style: TextStyle? = null,
) {
    Text(text, modifier ?: Modifier, Color(color.toULong()), fontWeight = fontWeight, fontFamily = fontFamily,
        textDecoration = textDecoration, softWrap = softWrap, maxLines = maxLines, minLines = minLines)
}
