/*
 * Re-invokes ComposeHelpers.screenFooter with the modifier and color captured at construction,
 * setting bit 0 on the captured flag word before updateChangedFlags.
 */
package app.ui.state;

import modifier.ComposeModifier;

import runtime.Composer;
import runtime.ComposerUtils;

import screens.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenFooter implements Function2 {
    public final ComposeModifier $modifier;
    public final long $color;
    public final int $changed;

    /**
     * Parameters arrive as flags, color, modifier, unlike the field order; screenFooter itself
     * takes flags, color, composer and then modifier.
     */
    public ScreenFooter(int i, long j, ComposeModifier composeModifier) {
        this.$modifier = composeModifier;
        this.$color = j;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = ComposerUtils.updateChangedFlags(this.$changed | 1);
        ComposeModifier composeModifier = this.$modifier;
        ComposeHelpers.screenFooter(changedFlags, this.$color, composer, composeModifier);
        return Unit.INSTANCE;
    }
}
