/*
 * Draws a white, rounded, lightly shadowed card that fills the available width but is capped at
 * 85% of the screen's height and width. Caller content sits inside with fixed padding, placed by
 * the given alignment, which defaults to center.
 */
package app.ui.drawing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * One shared shape keeps the shadow and the background clipped to the same 20dp corners.
 */
private val dialogShape = RoundedCornerShape(20.dp)

@Composable
fun ScreenSizedDialog(modifier: Modifier, alignment: Alignment = Alignment.Center, content: @Composable BoxScope.() -> Unit) {
    // Screen size comes from the current configuration in dp, so the caps follow rotation. For
    // example, an 800dp-tall screen caps the height at 680dp.
    val configuration = LocalConfiguration.current
    // Modifier order matters: shadow and background come before padding, so the white card covers
    // the padded area and the content is inset within it.
    Box(
        modifier = modifier.heightIn(max = (configuration.screenHeightDp * 0.85f).dp)
            .widthIn(max = (configuration.screenWidthDp * 0.85f).dp).fillMaxWidth(1f)
            .shadow(
                elevation = 2.dp,
                shape = dialogShape
            ).
            background(
                color = Color.White,
                shape = dialogShape
            ).padding(start = 36.dp, end = 36.dp, top = 42.dp, bottom = 36.dp),
        contentAlignment = alignment
    ) {
        content()
    }
}
