/*
 * Two scale choices, FILL and FIT, whose EnumEntries list is built once at class load and returned
 * by getEntries.
 */
package app.display;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScaleMode {
    FILL,
    FIT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
