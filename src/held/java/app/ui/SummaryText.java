/*
 * Draws a one-line summary: the captured text, a space, and a star when error is set. The colour
 * depends on the icon field: the scheme's content colour when the icon is present, or the tint
 * faded to disabled alpha when it is null. The body text style comes from the typography in the
 * composition.
 */
package app.ui;

import text.TextStyle;

import app.animation.ColorProvider;
import app.animation.ColorSchemeLocal;
import app.animation.TextComposables;
import app.animation.Typography;
import app.animation.TypographyLocal;

import builders.StringBuilders;

import colorutil.ColorUtils;

import graphics.Colors;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SummaryText implements Function2 {
    public final boolean $error;
    public final String $icon;
    public final String $text;

    public SummaryText(String str, boolean z, String str2) {
        this.$text = str;
        this.$error = z;
        this.$icon = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits equal to 2, with the composer skipping, mean no input changed, so
        // nothing is drawn again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The star is only a visible marker. Without an error the marker is empty, and the
            // space before it is still appended.
            String string = this.$error ? "*" : "";
            String appendParts = StringBuilders.appendParts(new StringBuilder(), this.$text, " ", string);
            TextStyle textStyle = ((Typography) composer.consume(TypographyLocal.local)).body;
            long jContentColor;
            // The icon string is only tested for null; its content is never read here.
            if (this.$icon != null) {
                // Each branch opens a group with its own key, so a switch between icon and no icon
                // is treated as different content. The single endGroup below closes whichever
                // group was opened.
                composer.startGroup(-925483748);
                jContentColor = ((ColorProvider) composer.consume(ColorSchemeLocal.local)).contentColor();
            } else {
                composer.startGroup(-925482438);
                long tint = ((ColorProvider) composer.consume(ColorSchemeLocal.local)).tint();
                // The alpha comes from ColorUtils.disabledAlpha and is applied to the tint, so a
                // missing icon draws the text dimmed.
                jContentColor = Colors.withAlpha(ColorUtils.disabledAlpha(0, composer), tint);
            }
            composer.endGroup(false);
            TextComposables.text(appendParts, null, jContentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
        }
        return Unit.INSTANCE;
    }
}
