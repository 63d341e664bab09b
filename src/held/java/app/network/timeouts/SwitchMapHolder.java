/*
 * Builds two int tables once, when the class loads, that turn TimeoutType and InterruptionReason
 * constants into the case numbers 1 to 3, so a switch can branch on table[value.ordinal()].
 */
package app.network.timeouts;

import sytarel.InterruptionReason;
import app.exam.model2.TimeoutType;

/** Ordinal lookup tables used when switching over enums. */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$timing$TimeoutType;
    public static final int[] $SwitchMap$sytarel$InterruptionReason;

    static {
        // The table is sized to the current number of constants and indexed by ordinal. Any slot
        // not set below stays 0, which matches none of the cases 1, 2 or 3.
        int[] timeoutOrdinals = new int[TimeoutType.values().length];
        try {
            // Each NoSuchFieldError catch lets initialisation go on if the enum lacks that
            // constant at run time, and the constant's slot is then left at 0.
            timeoutOrdinals[TimeoutType.RESPONSE_TIME_EXCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            timeoutOrdinals[TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            timeoutOrdinals[TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$timing$TimeoutType = timeoutOrdinals;
        int[] interruptionOrdinals = new int[InterruptionReason.values().length];
        try {
            interruptionOrdinals[InterruptionReason.OUT_OF_APP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            interruptionOrdinals[InterruptionReason.LONG_CAMERA_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            interruptionOrdinals[InterruptionReason.SCREENSHOT_TAKEN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$sytarel$InterruptionReason = interruptionOrdinals;
    }
}
