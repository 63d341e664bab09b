/*
 * Maps ActivationAction ordinals to the case numbers 1 and 2 once, at class initialization.
 */
package app.continuation;

import app.activation3.ActivationAction;

/**
 * Switch map from {@link ActivationType} constants to case numbers.
 */
public abstract class ActivationModeMap {
    public static final int[] $SwitchMap$activation$ActivationType;

    static {
        // Sized by the run-time constant count; constants not assigned below keep 0.
        int[] ordinals = new int[ActivationAction.values().length];
        // A NoSuchFieldError leaves the entry at 0 instead of failing class initialization.
        try {
            ordinals[ActivationAction.ACTIVATE_ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivationAction.ACTIVATE_TEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$activation$ActivationType = ordinals;
    }
}
