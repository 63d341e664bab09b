/*
 * Builds a table that maps TrackerState ordinals to fixed case numbers from 1 to 5, in the order
 * volume, mic, camera, rules, complete.
 */
package app.tracking;

import app.preflight.flows.TrackerState;

public abstract class TrackerStateSwitchMap {

    // Maps TrackerState ordinals to switch case labels
    public static final int[] $SwitchMap$app$tracker$TrackerState;

    static {
        // The table is sized by the current enum, so any TrackerState constant not assigned below
        // keeps the value 0.
        int[] map = new int[TrackerState.values().length];
        // Each lookup has its own try, so a constant missing at runtime throws NoSuchFieldError
        // and is skipped while the other entries are still filled.
        try {
            map[TrackerState.TRACKER_STATE_VOLUME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.TRACKER_STATE_MIC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.TRACKER_STATE_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.TRACKER_STATE_RULES.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.TRACKER_STATE_COMPLETE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$tracker$TrackerState = map;
    }
}
