/*
 * Two value kinds, TEXT and NUMBER; getEntries returns an EnumEntries list built once from
 * values().
 */
package app.content;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ValueType {
    TEXT,
    NUMBER;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final /* synthetic */ EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
