/*
 * Two-value availability flag whose entries list is built once at class load.
 */
package app.feature.list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Availability {
    UNAVAILABLE,
    AVAILABLE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
