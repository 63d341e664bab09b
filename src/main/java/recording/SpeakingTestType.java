/*
 * Two speaking test kinds; ENTRIES is built once from values() for getEntries.
 */
package recording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpeakingTestType {
    SPEAKING_PFC,
    SPEAKING_EXAM;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
