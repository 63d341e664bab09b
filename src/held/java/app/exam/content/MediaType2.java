package app.exam.content;

import enumsupport.EnumEntriesFactory;

import enums.EnumEntries;

/**
 * Kinds of downloadable exam media.
 */
public enum MediaType2 {
    AUDIO,
    VIDEO,
    IMAGE;

    /**
     * Entry list built once at class load.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
