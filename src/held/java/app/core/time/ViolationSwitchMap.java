/*
 * Fills, once when the class loads, a table from ViolationType ordinals to switch case numbers.
 * OUT_OF_APP maps to 1, CAMERA_VIOLATION_ABUSE to 2, SCREENSHOT_ABUSE to 3, and all others to 0.
 */
package app.core.time;

import sytarel.ViolationType;

// Maps violation type ordinals to switch case indexes
public abstract class ViolationSwitchMap {
    public static final int[] $SwitchMap$sytarel$ViolationType;

    static {
        // Sized from values(), so every ordinal of the loaded enum has a slot.
        int[] ordinals = new int[ViolationType.values().length];
        // Each assignment has its own try. A constant missing at run time therefore leaves only
        // its own slot at 0, and the other slots are still set.
        try {
            ordinals[ViolationType.OUT_OF_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ViolationType.CAMERA_VIOLATION_ABUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ViolationType.SCREENSHOT_ABUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sytarel$ViolationType = ordinals;
    }
}
