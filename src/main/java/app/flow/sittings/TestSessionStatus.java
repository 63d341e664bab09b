/*
 * Seven test-session states, running from in progress to expired, with OTHER among them, plus
 * cached entries.
 */
package app.flow.sittings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TestSessionStatus {
    IN_PROGRESS,
    TEST_ENDED,
    COMPLETED,
    INVALIDATED,
    OTHER,
    VERIFIED,
    EXPIRED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
