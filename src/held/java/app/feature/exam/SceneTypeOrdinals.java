package app.feature.exam;

import app.scene.SceneType;

/**
 * Maps [SceneType] constants to switch indices.
 */
public abstract class SceneTypeOrdinals {

    public static final int[] $SwitchMap$app$scene$SceneType;

    static {
        // Unlisted constants stay 0, which falls to the switch default; listed ones get indices 1
        // to 4.
        int[] indices = new int[SceneType.values().length];
        // Constants missing at runtime are skipped.
        try {
            indices[SceneType.MAIN_TEST_FLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[SceneType.LEAVE_TEST_OVERLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[SceneType.CORRECT_CAMERA_VIOLATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[SceneType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$scene$SceneType = indices;
    }
}
