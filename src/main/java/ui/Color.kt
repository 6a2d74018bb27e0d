package ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Java-callable form of Color.toArgb(), whose JVM name carries a '-'; the colour arrives raw. */
@Suppress("FunctionName")
fun toArgb_8_81llA(color: Long): Int = Color(color.toULong()).toArgb()
