/*
 * Two answers to a retry prompt, RETRY and ABANDON. They are also available through getEntries, as
 * a list built once when the enum initializes.
 */
package app.permissions;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * User choice on a retry prompt.
 */
public enum RetryChoice {

    RETRY,
    ABANDON;

    private static final EnumEntries entries;

    static {
        RetryChoice[] constants = values();
        entries = EnumEntriesKt.enumEntries(constants);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
