package app.flow.sittings;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Declaration order fixes ordinal values, so reordering breaks any code that maps by ordinal.
 */
public enum Environment2 {
    STAGING,
    QA,
    PRODUCTION,
    OTHER;

    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
