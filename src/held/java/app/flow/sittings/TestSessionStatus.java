package app.flow.sittings;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Declaration order fixes ordinal values; OTHER sits between INVALIDATED and VERIFIED, so it is
 * not last.
 */
public enum TestSessionStatus {
    IN_PROGRESS,
    TEST_ENDED,
    COMPLETED,
    INVALIDATED,
    OTHER,
    VERIFIED,
    EXPIRED;

    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
