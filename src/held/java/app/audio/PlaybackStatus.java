package app.audio;

import enums.EnumEntries;

import enumsupport.EnumEntriesFactory;

public enum PlaybackStatus {
    IDLE,
    PLAYING,
    PAUSED;

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
