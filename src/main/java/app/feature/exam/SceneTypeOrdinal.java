package app.feature.exam;

import com.valviren.kmp.sytarel.domain.models.ScreenState;

/**
 * Maps [SceneType] constants to switch indices.
 */
public abstract class SceneTypeOrdinal {

    public static final int[] $SwitchMap$app$scene$SceneType;

    static {
        // Only CORRECT_CAMERA_VIOLATION gets index 1; every other constant stays 0 and takes the
        // default branch.
        int[] indices = new int[ScreenState.values().length];
        // Constants missing at runtime are skipped.
        try {
            indices[ScreenState.CORRECT_CAMERA_VIOLATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$scene$SceneType = indices;
    }
}
