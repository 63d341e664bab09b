/*
 * Returns, as a Dp, the larger of the size held in sizeState and (base + increment) * multiplier.
 */
package app.ui.drawing;

import runtime.StateHolder;
import unit.Dp;

import kotlin.jvm.functions.Function0;

public final class MaxSizeCalculator implements Function0 {
    public final float base;
    public final float increment;
    public final int multiplier;
    public final StateHolder sizeState;

    public MaxSizeCalculator(float arrowHeight, float arrowWidth, int steps, StateHolder maxArrowSize) {
        this.base = arrowHeight;
        this.increment = arrowWidth;
        this.multiplier = steps;
        this.sizeState = maxArrowSize;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With base 10, increment 6 and multiplier 3 the product is 48, so a stored 40 yields 48
        // and a stored 60 stays 60.
        float size = Math.max(((Dp) this.sizeState.getValue()).value, (this.base + this.increment) * this.multiplier);
        Dp dp = new Dp(size);
        return dp;
    }
}
