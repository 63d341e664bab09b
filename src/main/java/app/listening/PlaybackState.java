/*
 * Three playback states. getEntries returns an EnumEntries list that is built once from values()
 * and cached.
 */
package app.listening;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackState {
    IDLE,
    PLAYING,
    PAUSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
