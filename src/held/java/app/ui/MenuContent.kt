/*
 * Draws one line of text, the params string, inside a composable lambda, styled by mode from the
 * typography read out of TypographyLocal.CURRENT on the composer. Each branch first checks the
 * changed flags and may let the composer skip the group. Otherwise it makes a single
 * TextComposables.text call. ScreenContent builds the mode 0 form for each option of its dropdown.
 */
package app.ui

import colors.AppColors
import layout.MessageScope
import layout.RowContentScope
import modifier.EmptyModifier
import palette.Palette
import resources.Colors
import runtime.UiComposer
import text.TextAppearance
import textlayout.TextAlignment
import app.animation.TextComposables
import theme.TextStyles
import app.animation.TypographyLocal

/**
 * Text content of a dropdown menu item, a chat message or a button, selected by [mode].
 */
class MenuContent(val params: String, val mode: Int) : (Any?, Any?, Any?) -> Unit {
    /**
     * p1 is cast only to check the scope type and is not used further; p2 is the composer and p3
     * the changed bit mask.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                p1 as RowContentScope
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()

                // Nothing changed and the composer may skip this group
                if ((changedFlags and 0x11) == 16 && composer.canSkip()) {
                    // Skipping needs bit 0x10 set and bit 0x01 clear, and canSkip must also agree.
                    // For example, flags 16 give 16 and may skip, while flags 17 give 17 and
                    // always redraw.
                    composer.skipToGroupEnd()
                } else {
                    // Mode 0 uses the menuText style with no explicit color, modifier or
                    // alignment.
                    val textStyle = (composer.consume(TypographyLocal.CURRENT) as TextStyles).menuText
                    TextComposables.text(
                        params, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 0, 0, 65534
                    )
                }
            }

            1 -> {
                p1 as MessageScope
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()

                // Same skip test as mode 0.
                if ((changedFlags and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other modes, the chat form passes a modifier and an alignment.
                    // Its style is chatText copied with writing_chat_text_color as the color.
                    val modifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.m(EmptyModifier, 10f, 0.0f, 2),
                        0.0f, 4f, 0.0f, 8f, 5
                    )
                    val textStyle = TextAppearance.copyOf(
                        (composer.consume(TypographyLocal.CURRENT) as TextStyles).chatText,
                        AppColors.color(Colors.writing_chat_text_color, composer),
                        0L, null, null, 0L, 0, 0L, null, null, 16777214
                    )
                    val alignment = TextAlignment(5)
                    TextComposables.text(
                        params, modifier, 0L, 0L, null, null, null, 0L, null, alignment, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 48, 0, 65020
                    )
                }
            }

            2 -> {
                p1 as RowContentScope
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()

                if ((changedFlags and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Mode 2 draws buttonText in the white resource color.
                    val typography = (composer.consume(TypographyLocal.CURRENT) as TextStyles).buttonText
                    val color = AppColors.color(Colors.white, composer)
                    TextComposables.text(
                        params, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        typography, composer, 0, 0, 65530
                    )
                }
            }

            else -> {
                p1 as RowContentScope
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()

                if ((changedFlags and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Reached for mode 3 and every other value outside 0 to 2. The style is
                    // buttonText, as in mode 2; only the color differs.
                    val color = Palette.LABEL
                    val bodyLarge = (composer.consume(TypographyLocal.CURRENT) as TextStyles).buttonText
                    TextComposables.text(
                        params, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyLarge, composer, 384, 0, 65530
                    )
                }
            }

        }
    }
}
