/*
 * Maps RecordingLengthError ordinals to case numbers, 1 for TOO_SHORT and 2 for TOO_LONG; a
 * constant missing at run time is caught and its slot stays 0.
 */
package ixdevan;

import recording.RecordingLengthError;

public abstract class LengthErrorSwitchMap {
    public static final int[] $SwitchMap$recording$RecordingLengthError;

    static {
        int[] mapping = new int[RecordingLengthError.values().length];
        try {
            mapping[RecordingLengthError.TOO_SHORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RecordingLengthError.TOO_LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$recording$RecordingLengthError = mapping;
    }
}
