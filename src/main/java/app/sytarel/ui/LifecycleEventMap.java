/*
 * Builds a table from Lifecycle.Event ordinals to switch case numbers: ON_START maps to 1, ON_STOP
 * to 2, and every other event keeps 0. Each NoSuchFieldError catch lets the table load even if a
 * listed constant is missing.
 */
package app.sytarel.ui;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    // Maps lifecycle event ordinals to switch case indices.
    public static final int[] LIFECYCLE_EVENT_SWITCH_MAP;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        LIFECYCLE_EVENT_SWITCH_MAP = map;
    }
}
