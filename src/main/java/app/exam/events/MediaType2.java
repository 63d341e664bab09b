/*
 * Two media kinds; getEntries returns one EnumEntries list built from values() at class load.
 */
package app.exam.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaType2 {
    AUDIO,
    VIDEO;
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
