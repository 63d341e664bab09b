/*
 * Replays ComposeHelpers.sizedArrow with the modifier, color, start and end sizes, stroke width,
 * fill switch and corner radius captured at construction.
 */
package app.ui.drawing;

import runtime.Composer;
import runtime.ComposerUtils;

import shapes.ComposeHelpers;
import ui.ComposeModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowSizeContent implements Function2 {
    public final ComposeModifier modifier;
    public final long color;
    public final float startSize;
    public final float endSize;
    public final float strokeWidth;
    public final boolean filled;
    /**
     * Boxed so it can be null. It is forwarded unchanged, so sizedArrow alone decides what null
     * means.
     */
    public final Float cornerRadius;
    public final int changed;

    public ArrowSizeContent(ComposeModifier composeModifier, long color, float startSize, float endSize, float strokeWidth, boolean filled, Float cornerRadius, int i) {
        this.modifier = composeModifier;
        this.color = color;
        this.startSize = startSize;
        this.endSize = endSize;
        this.strokeWidth = strokeWidth;
        this.filled = filled;
        this.cornerRadius = cornerRadius;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags come from changed with the lowest bit forced on. The int argument to invoke is
        // unboxed and not used.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        boolean z = this.filled;
        Float f = this.cornerRadius;
        ComposeHelpers.sizedArrow(this.modifier, this.color, this.startSize, this.endSize, this.strokeWidth, z, f, composer, flags);
        return Unit.INSTANCE;
    }
}
