/*
 * Draws a title line in one of two forms, chosen by kind, using the body style from the typography
 * in the composition. Kind 0 joins the title with " *" when marked. Any other kind appends the
 * title, a space and "*" when marked, and uses a modified copy of the body style. Both forms skip
 * drawing when the runtime reports no change.
 */
package app.ui;

import text.TextStyle;

import app.animation.TextComposables;
import app.animation.Typography;
import app.animation.TypographyLocal;

import strings.StringJoins;

import runtime.Composer;

import builders.StringBuilders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleText implements Function2 {
    /**
     * 0 picks the joined form; every other value picks the appended form with the restyled body
     * text.
     */
    public final int kind;
    public final String title;
    public final boolean marked;

    public TitleText(String str, boolean z, int i) {
        this.kind = i;
        this.title = str;
        this.marked = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The space sits inside the marker here, so an unmarked title gets nothing
                    // appended; for example, "Date" stays "Date".
                    String string = this.marked ? " *" : "";
                    TextComposables.text(StringJoins.join(new StringBuilder(), this.title, string), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyLocal.local)).body, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Here the space is added separately, so an unmarked "Date" becomes "Date "
                    // with a trailing space, and a marked one becomes "Date *".
                    String string2 = this.marked ? "*" : "";
                    // This form passes a copy of the body style made by copyWith, not the body
                    // style itself.
                    TextComposables.text(StringBuilders.appendParts(new StringBuilder(), this.title, " ", string2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copyWith(((Typography) composer2.consume(TypographyLocal.local)).body, 0L, 0L, null, null, 0L, 6, 0L, null, null, 16744447), composer2, 0, 0, 65534);
                }
                return Unit.INSTANCE;
        }
    }
}
