/*
 * Captures the arguments of a toggle call so the runtime can run it again: modifier, checked
 * content, fill style, a boolean, a change callback and a changed mask. invoke forwards them in
 * the same order, with the Composer, to a static helper.
 */
package app.ui;

import uicore.ComposeModifier;

import app.connect.flow.Content;

import app.session.FillStyle;

import runtime.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final int $$changed;
    public final Content $checked;
    /**
     * $colors holds a boolean, and it is passed in the fourth position.
     */
    public final boolean $colors;
    public final FillStyle $fillColor;
    public final ComposeModifier $modifier;
    public final Function1 $onCheckedChange;

    public ToggleContent(ComposeModifier composeModifier, Content content, FillStyle fillStyle, boolean z, Function1 function1, int i) {
        this.$modifier = composeModifier;
        this.$checked = content;
        this.$fillColor = fillStyle;
        this.$colors = z;
        this.$onCheckedChange = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before conversion, so a captured 4 becomes 5.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        Content content = this.$checked;
        boolean z = this.$colors;
        Function1 function1 = this.$onCheckedChange;
        android.support.v4.media.session.f_2.k(this.$modifier, content, this.$fillColor, z, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
