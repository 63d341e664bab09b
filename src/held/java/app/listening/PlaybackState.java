package app.listening;

import app.enums.EnumEntries;
import app.enumfactory.EnumEntriesFactory;

/**
 * IDLE, PLAYING and PAUSED are the only states the playback coroutines check.
 */
public enum PlaybackState {
    IDLE,
    PLAYING,
    PAUSED;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
