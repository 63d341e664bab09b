package app.permissions;

import app.enumsupport.EnumEntriesFactory;

import app.enums.EnumEntries;

/**
 * User choice on a retry prompt.
 */
public enum RetryChoice {

    RETRY,
    ABANDON;

    private static final EnumEntries entries;

    static {
        // Entries keep declaration order, so RETRY comes before ABANDON.
        RetryChoice[] constants = values();
        entries = EnumEntriesFactory.entriesOf(constants);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
