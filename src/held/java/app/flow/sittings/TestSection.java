package app.flow.sittings;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Declaration order fixes ordinal values, so reordering breaks any code that maps by ordinal.
 */
public enum TestSection {
    CORE,
    SPEAKING,
    WRITING;

    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
