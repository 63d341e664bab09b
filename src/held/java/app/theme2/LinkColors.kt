/*
 * Immutable grouping of four Colors and a ColorProvider, with data-class equality and copy.
 */
package app.theme2

import androidx.compose.ui.graphics.Color
import app.animation.ColorProvider

data class LinkColors(
    val buttonLabel: Color,
    val actionLabelLight: Color,
    val errorText: Color,
    val errorComponentBackground: Color,
    val materialColors: ColorProvider
)
