/*
 * Fills an array at class load, indexed by WarningType ordinal. It maps MICROPHONE_DISABLED,
 * OUT_OF_APP, CAMERA_DISABLED, SCREEN_SHARING and CAMERA_VIOLATION_ABUSE to 1 through 5, in that
 * order, for use as switch keys. Any constant not listed keeps 0. Each entry sits in its own try,
 * so a missing constant leaves only its own slot unset.
 */
package app.ralletro;

import app.sytarel.warning.WarningType;

// Ordinal lookup table for switches over ViolationType.
public abstract class ViolationTypeMapping {
    public static final int[] $SwitchMap$app$monitoring$ViolationType;

    static {
        int[] is = new int[WarningType.values().length];
        try {
            is[WarningType.MICROPHONE_DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WarningType.OUT_OF_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[WarningType.CAMERA_DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[WarningType.SCREEN_SHARING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[WarningType.CAMERA_VIOLATION_ABUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$monitoring$ViolationType = is;
    }
}
