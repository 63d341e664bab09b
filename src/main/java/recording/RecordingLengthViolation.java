/*
 * Two length violations; ENTRIES is built once from values() for getEntries.
 */
package recording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordingLengthViolation {
    TOO_SHORT,
    TOO_LONG;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
