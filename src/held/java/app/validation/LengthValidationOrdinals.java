/*
 * Maps each RecordingLengthStatus ordinal to a case label: TOO_SHORT gives 1, TOO_LONG gives 2,
 * and every other constant stays 0.
 */
package app.validation;

import recording.RecordingLengthStatus;

// Lookup table from RecordingLengthStatus ordinals to switch case labels.
public abstract class LengthValidationOrdinals {
    public static final int[] $SwitchMap$recording$RecordingLengthStatus;

    static {
        int[] ordinals = new int[RecordingLengthStatus.values().length];
        // Each entry is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class setup.
        try {
            ordinals[RecordingLengthStatus.TOO_SHORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RecordingLengthStatus.TOO_LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$recording$RecordingLengthStatus = ordinals;
    }
}
