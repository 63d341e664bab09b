/*
 * Three precision choices, EXACT, INEXACT and AUTOMATIC, with an EnumEntries list built once from
 * values() and handed out by getEntries.
 */
package app.display;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrecisionMode {
    EXACT,
    INEXACT,
    AUTOMATIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
