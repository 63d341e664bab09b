package app.feature.exam;

import app.scene.SceneType;

/**
 * Maps [SceneType] constants to switch indices.
 */
public abstract class SceneTypeOrdinal {

    public static final int[] $SwitchMap$app$scene$SceneType;

    static {
        // Only CORRECT_CAMERA_VIOLATION gets index 1; every other constant stays 0 and takes the
        // default branch.
        int[] indices = new int[SceneType.values().length];
        // Constants missing at runtime are skipped.
        try {
            indices[SceneType.CORRECT_CAMERA_VIOLATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$scene$SceneType = indices;
    }
}
