/*
 * Wraps one composable content lambda so it can be passed where a two-argument composable is
 * expected, and kind chooses on each call what the wrapper emits. Kinds 0, 2 and 3 forward the
 * stored changed flags with bit 0 set and ignore the incoming Int. Every other kind first checks
 * that Int against the composer and skips to the group end when both allow it. Kinds 4 and 5, and
 * kind 6 with any other value, read a colour from a composition local and provide it around
 * content.
 */
package app.ui5

import app.graphics.Color
import app.palette.ColorPalette
import app.palette.PaletteColors
import app.palette.TextColor
import app.animation.ColorScheme
import app.theme.ContentColor
import app.theme.ThemeColors
import app.ui.helpers.ComposeHelpers
import app.ui.lambda.ComposableFn
import app.ui.legacy.ComposeLegacy
import recomposer.Composer
import recomposer.ComposerUtils

/**
 * Composable wrapper lambdas that forward [content] to other composable functions.
 *
 * Kinds:
 *   0, 2, 3 = forward to a helper with the updated [changed] flags
 *   1 = invokes [content] with [changed] as its first argument
 *   4, 5 = provide the theme's content color around [content]
 *   6 = provides the palette's text color around [content]
 */
class ComposableWrapperLambda(
    val content: ComposableFn,
    val changed: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            0 -> ComposeHelpers.show(content, composer, ComposerUtils.updateFlags(changed or 1))

            // Despite its name, unused decides skipping here: content is left out only when unused
            // masked with 0xB equals 2 and the composer is skipping.
            1 -> if ((unused and 0xB) != 2 || !composer.isSkipping()) {
                content.invoke(changed, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }

            2 -> ComposeLegacy.show(content, composer, ComposerUtils.updateFlags(changed or 1))

            3 -> com.bumptech.glide.d_2.b(content, composer, ComposerUtils.updateFlags(changed or 1))

            4 -> if ((unused and 0xB) != 2 || !composer.isSkipping()) {
                val local = ContentColor.local
                val colors = composer.consume(ColorScheme.local) as ThemeColors
                // The flags passed on are derived from changed: for changed 0x2000, shr 9 gives
                // 0x10, the mask keeps 0x10, and or 8 makes 0x18.
                ComposerUtils.provide(
                    arrayOf(
                        local.provides(Color(colors.contentColor()))
                    ),
                    content, composer,
                    (changed shr 9 and 0x70) or 8,
                )
            } else {
                composer.skipToGroupEnd()
            }

            5 -> if ((unused and 0xB) != 2 || !composer.isSkipping()) {
                val local = ContentColor.local
                val colors = composer.consume(ColorScheme.local) as ThemeColors
                // Same as kind 4 except that the flags are taken 15 bits down, so changed 0x80000
                // also yields 0x18.
                ComposerUtils.provide(
                    arrayOf(
                        local.provides(Color(colors.contentColor()))
                    ),
                    content, composer,
                    (changed shr 15 and 0x70) or 8,
                )
            } else {
                composer.skipToGroupEnd()
            }

            else -> if ((unused and 0xB) != 2 || !composer.isSkipping()) {
                // Reached by kind 6 and by any other unlisted kind; the colour comes from the
                // palette rather than the theme.
                val local = TextColor.local
                val colors = composer.consume(ColorPalette.local) as PaletteColors
                ComposerUtils.provide(
                    arrayOf(
                        local.provides(Color(colors.textColor))
                    ),
                    content, composer,
                    (changed shr 15 and 0x70) or 8,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
