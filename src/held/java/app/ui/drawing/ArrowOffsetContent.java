/*
 * Replays ComposeHelpers.offsetArrow with the two offsets, startTime, modifier, lockTime and count
 * stored at construction, plus flags derived from changed.
 */
package app.ui.drawing;

import runtime.Composer;
import runtime.ComposerUtils;

import shapes.ComposeHelpers;
import ui.ComposeModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowOffsetContent implements Function2 {
    public final float offsetX;
    public final float offsetY;
    public final long startTime;
    public final ComposeModifier modifier;
    public final long lockTime;
    public final int count;
    public final int changed;

    /**
     * Parameters arrive in the order offsetArrow takes them (offsets, startTime, modifier,
     * lockTime, count), followed by changed, which feeds only the flags.
     */
    public ArrowOffsetContent(float f, float f2, long j, ComposeModifier composeModifier, long j2, int i, int i2) {
        this.offsetX = f;
        this.offsetY = f2;
        this.startTime = j;
        this.modifier = composeModifier;
        this.lockTime = j2;
        this.count = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed, with its lowest bit set, shapes the flags. The int passed to invoke is
        // unboxed and dropped.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        long j = this.lockTime;
        int i = this.count;
        ComposeHelpers.offsetArrow(this.offsetX, this.offsetY, this.startTime, this.modifier, j, i, composer, flags);
        return Unit.INSTANCE;
    }
}
