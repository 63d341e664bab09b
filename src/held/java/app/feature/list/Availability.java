package app.feature.list;

import app.coroutines.enums.EnumEntries;
import app.util.enums.EnumEntriesFactory;

/**
 * Built once from values() so getEntries does not copy the array each call.
 */
public enum Availability {
    UNAVAILABLE,
    AVAILABLE;

    private static final EnumEntries entries = EnumEntriesFactory.enumEntriesOf(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
