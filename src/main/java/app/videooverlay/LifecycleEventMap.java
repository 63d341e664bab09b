/*
 * Builds a lookup from Lifecycle.Event ordinal to case number: ON_PAUSE 1, ON_RESUME 2. Every
 * other event, such as ON_CREATE, stays 0, and a missing constant is caught so its slot also stays
 * 0.
 */
package app.videooverlay;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
