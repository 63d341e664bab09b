/*
 * Builds once, at class load, an int array indexed by StepType ordinal, in which INTERRUPT gives
 * 1, SECTION_BREAK 2, PROCESSING 3 and any other ordinal 0.
 */
package app.core.flow;

import app.step.StepType;

public abstract class StepTypeMapping {
    public static final int[] $SwitchMap$app$step$StepType;

    static {
        // Sized by values().length, so every ordinal has a slot.
        int[] iArr = new int[StepType.values().length];
        try {
            iArr[StepType.INTERRUPT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[StepType.SECTION_BREAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[StepType.PROCESSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$step$StepType = iArr;
    }
}
