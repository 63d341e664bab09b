/*
 * Builds a lookup table indexed by ScreenState ordinal that gives case numbers 1 to 4 to
 * MAIN_TEST_FLOW, LEAVE_TEST_OVERLAY, CORRECT_CAMERA_VIOLATION and OTHER; every other state keeps
 * 0.
 */
package app.feature.exam;

import com.valviren.kmp.sytarel.domain.models.ScreenState;

/**
 * Maps [SceneType] constants to switch indices.
 */
public abstract class SceneTypeOrdinals {

    public static final int[] $SwitchMap$app$scene$SceneType;

    static {
        // Sized from ScreenState.values() at runtime, so every ordinal read below indexes within
        // range.
        int[] indices = new int[ScreenState.values().length];
        // Constants missing at runtime are skipped.
        try {
            indices[ScreenState.MAIN_TEST_FLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ScreenState.LEAVE_TEST_OVERLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ScreenState.CORRECT_CAMERA_VIOLATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ScreenState.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$scene$SceneType = indices;
    }
}
