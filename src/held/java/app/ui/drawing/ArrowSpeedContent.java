/*
 * Replays AppUtils.renderArrows with the time, direction, count, modifier, AnimationSpeed and
 * distance captured at construction, so a later call needs only a Composer and an int.
 */
package app.ui.drawing;

import runtime.Composer;
import runtime.ComposerUtils;

import app.support.util.AppUtils;
import ui.ComposeModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowSpeedContent implements Function2 {
    public final long time;
    public final ArrowDirection direction;
    public final int count;
    public final ComposeModifier modifier;
    /**
     * Forwarded as the AnimationSpeed constant itself, not its getDuration number.
     */
    public final AnimationSpeed speed;
    public final float distance;
    public final int changed;

    public ArrowSpeedContent(long j, ArrowDirection arrowDirection, int i, ComposeModifier composeModifier, AnimationSpeed speed, float f, int i2) {
        this.time = j;
        this.direction = arrowDirection;
        this.count = i;
        this.modifier = composeModifier;
        this.speed = speed;
        this.distance = f;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument is unboxed and ignored. Flags come from changed with bit 0 set.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        AnimationSpeed animationSpeed = this.speed;
        float f = this.distance;
        AppUtils.renderArrows(this.time, this.direction, this.count, this.modifier, animationSpeed, f, composer, flags);
        return Unit.INSTANCE;
    }
}
