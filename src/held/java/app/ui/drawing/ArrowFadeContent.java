/*
 * Calls AppUtils.renderProgressIndicator again with the modifier, direction, time and alpha
 * captured at construction, so a later call needs only a Composer and an int.
 */
package app.ui.drawing;

import runtime.Composer;
import runtime.ComposerUtils;

import app.support.util.AppUtils;
import ui.ComposeModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowFadeContent implements Function2 {
    public final ComposeModifier modifier;
    public final ArrowDirection direction;
    public final long time;
    public final float alpha;
    public final int changed;

    public ArrowFadeContent(ComposeModifier composeModifier, ArrowDirection arrowDirection, long j, float f, int i) {
        this.modifier = composeModifier;
        this.direction = arrowDirection;
        this.time = j;
        this.alpha = f;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument is cast to Integer and otherwise ignored. The flags come from the
        // captured changed value with its lowest bit set.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        long j = this.time;
        float f = this.alpha;
        AppUtils.renderProgressIndicator(this.modifier, this.direction, j, f, composer, flags);
        return Unit.INSTANCE;
    }
}
