/*
 * Holds every argument of an image-painting call so it can be run later as a two-argument
 * function. Calling invoke passes the stored values, the given composer and the adjusted change
 * flags to ComposeRuntime.paintImage; the integer argument is ignored.
 */
package app.capture.dispatch

import app.compose.view.Painter
import app.support.util.ComposeRuntime
import app.ui.support.ComposeContext
import recomposer.ComposerUtils
import app.compose.view.Alignment2
import app.compose.view.ComposeModifier
import app.compose.view.ContentScale
import app.compose.view.ColorFilter2

/** Captures arguments for a deferred composable invocation. */
public class ComposableInvoker(
    val painter: Painter,
    val contentDescription: String?,
    val modifier: ComposeModifier,
    val alignment: Alignment2,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter2?,
    val changed: Int,
    val changedFlags: Int,
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, @Suppress("UNUSED_PARAMETER") unused: Int) {
        // The stored changed value has its lowest bit forced on before conversion, while
        // changedFlags is passed through unchanged.
        val updatedFlags = ComposerUtils.updateChangedFlags(changed or 1)
        val defaultFlags = changedFlags
        ComposeRuntime.paintImage(
            painter, contentDescription, modifier, alignment,
            contentScale, alpha, colorFilter, composer, updatedFlags, defaultFlags
        )
    }
}
