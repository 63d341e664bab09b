/*
 * Three playback states; the entries list is built once from values() and getEntries returns that
 * same list each time.
 */
package app.audio;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlaybackStatus {
    IDLE,
    PLAYING,
    PAUSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
