/*
 * Three-argument function object whose kind selects one of three outputs. Kind 0 returns a
 * modifier that draws a shadow in the current selection handle color. Kind 1 draws text in the
 * theme's primary color when enabled, and any other kind shows a top app bar with toolbar actions.
 * The text field is typed Serializable but holds a PositionLambda, a String or a click lambda
 * depending on kind.
 */
package app.ui.lambda

import app.compose.view.ComposableLambdas
import app.graphics.Color
import app.handles.PositionLambda
import app.material.ScaffoldBar
import app.animation.TextComposables
import app.material.ThemeColors
import app.material.ThemeLocals
import app.modifier.Modifier
import app.runtime.Composer
import app.runtime.ComposerValues
import app.toolbar.ToolbarActions
import app.ui.layout.ButtonScope
import java.io.Serializable
import kotlin.jvm.internal.Lambda

class TextButtonLambda(
    val text: Serializable,
    val enabled: Boolean,
    val kind: Int
) : Lambda<Any?>(3), Function3<Any?, Composer?, Int, Any?> {

    /**
     * Stores onClick in text with kind 2; a Function0 that is not a Lambda fails this cast with a
     * ClassCastException.
     */
    constructor(enabled: Boolean, onClick: Function0<*>) : this(onClick as Lambda<*>, enabled, 2)

    override fun invoke(p1: Any?, p2: Composer?, p3: Int): Any? {
        return when (kind) {
            0 -> {
                val base = p1 as Modifier
                val composer = p2!!
                // The two replaceable groups opened in this branch are each matched by one
                // end(false) call below, inner first.
                composer.startReplaceableGroup(-196777734)
                val color = (composer.consume(SelectionColorLocals.LocalSelectionColors) as SelectionColors).handleColor

                composer.startReplaceableGroup(442417347)
                val changed1 = composer.changed(color)
                val offset = text as PositionLambda
                val changed2 = changed1 or composer.changed(offset)
                val changed3 = changed2 or composer.changed(enabled)
                var rememberedFn = composer.rememberedValue()

                // The DrawShadowLambda is rebuilt only when the handle color, the offset or
                // enabled changed, or when the slot still holds ComposerValues.Empty on first
                // composition; otherwise the remembered instance is reused.
                if (changed3 || rememberedFn === ComposerValues.Empty) {
                    rememberedFn = DrawShadowLambda(color, offset, enabled)
                    composer.updateRememberedValue(rememberedFn)
                }

                val function = rememberedFn as Function1<Any?, Any?>
                composer.end(false)

                val modifier = androidx.compose.ui.draw.a_2.b(base, function)
                composer.end(false)
                modifier
            }
            1 -> {
                val scope = p1 as ButtonScope
                val composer = p2!!
                val intValue = p3
                // Skips when the flags masked with 0x51 equal 16 and the composer is skipping.
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1259822113)
                    // Disabled text gets Color.Unspecified instead of the theme's primary color.
                    val color = if (enabled) (composer.consume(ThemeLocals.LocalThemeColors) as ThemeColors).primary else Color.Unspecified
                    composer.end(false)

                    TextComposables.draw(
                        text as String,
                        null,
                        color,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer,
                        0,
                        0,
                        131066
                    )
                }
                Unit
            }
            else -> {
                val scope = p1 as ButtonScope
                val composer = p2!!
                val intValue = p3
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The actions content depends only on enabled, and text is cast back to the
                    // click lambda given to the secondary constructor.
                    val content = ComposableLambdas.composable(composer, 782248533, ToolbarActions(enabled))
                    ScaffoldBar.topAppBar(
                        (text as Lambda<*>) as Function0<*>,
                        null, false, null, content, composer, 24576, 14
                    )
                }
                Unit
            }
        }
    }
}
