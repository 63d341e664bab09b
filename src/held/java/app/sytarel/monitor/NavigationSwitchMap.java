/*
 * Maps each NavigationTarget ordinal to a case number at class load: CORRECT_CAMERA_VIOLATION is
 * 1, MAIN_TEST_FLOW is 2, and other targets are 0, as is any constant missing at run time.
 */
package app.sytarel.monitor;

import app.face.result.NavigationTarget;

public abstract class NavigationSwitchMap {
    public static final int[] $SwitchMap$app$face$result$NavigationTarget;

    static {
        int[] map = new int[NavigationTarget.values().length];
        try {
            map[NavigationTarget.CORRECT_CAMERA_VIOLATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavigationTarget.MAIN_TEST_FLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$face$result$NavigationTarget = map;
    }
}
