/*
 * Restart lambda that calls one of two composables with the arguments captured by whichever
 * constructor built it. The constructor taking a PluralForm and TextFieldStyle sets kind 0 and
 * leads to GuideItem.textField; the one taking two extra strings sets kind 1 and leads to f_2.l.
 * The Object fields $primary and $secondary hold either the PluralForm and TextFieldStyle or the
 * two strings, and invoke casts them back to match the kind.
 */
package app.ui.state;

import guide.GuideItem;

import app.ui.layout.TextFieldStyle;

import modifier.ComposeModifier;

import runtime.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualActionContent implements Function2 {
    // Selects which composable this lambda restarts: 0 for the text field, otherwise the two-string variant.
    public final int kind;
    public final String $title;
    public final int $changed;
    public final int $changed1;
    public final Object $primary;
    public final ComposeModifier $modifier;
    public final Object $secondary;
    public final Function1 $onClick;
    public final boolean $enabled;

    public DualActionContent(ComposeModifier composeModifier, String str, Function1 function1, int i, PluralForm pluralForm, boolean z, TextFieldStyle textFieldStyle, int i2) {
        this.kind = 0;
        this.$modifier = composeModifier;
        this.$title = str;
        this.$onClick = function1;
        this.$changed = i;
        this.$primary = pluralForm;
        this.$enabled = z;
        this.$secondary = textFieldStyle;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // For kind 0, $changed1 is the flag word that gets bit 0 set, while $changed goes
                // to textField as an ordinary fourth argument.
                int changedFlags = ComposerUtils.updateChangedFlags(this.$changed1 | 1);
                GuideItem.textField(this.$modifier, this.$title, this.$onClick, this.$changed, (PluralForm) this.$primary, this.$enabled, (TextFieldStyle) this.$secondary, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // For kind 1 the roles swap: $changed gets bit 0 set as the flag word and
                // $changed1 is passed last unchanged.
                int changedFlags = ComposerUtils.updateChangedFlags(this.$changed | 1);
                android.support.v4.media.session.f_2.l(this.$modifier, this.$title, (String) this.$primary, (String) this.$secondary, this.$enabled, this.$onClick, composer, changedFlags, this.$changed1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the same fields as the kind-0 constructor, but the two strings go into $primary and
     * $secondary for the kind-1 call.
     */
    public DualActionContent(ComposeModifier composeModifier, String str, String str2, String str3, boolean z, Function1 function1, int i, int i2) {
        this.kind = 1;
        this.$modifier = composeModifier;
        this.$title = str;
        this.$primary = str2;
        this.$secondary = str3;
        this.$enabled = z;
        this.$onClick = function1;
        this.$changed = i;
        this.$changed1 = i2;
    }
}
