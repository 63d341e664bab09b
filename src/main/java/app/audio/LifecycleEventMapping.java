/*
 * Switch table over Lifecycle.Event where ON_STOP maps to 1 and every other event stays 0; a
 * constant missing at run time is skipped.
 */
package app.audio;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        final int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
