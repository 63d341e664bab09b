/*
 * Five reasons a run can stop: an error, the user, either of two time limits, or an unexpected
 * interruption. getEntries returns a cached EnumEntries list of them.
 */
package app.exam.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StopReason {
    ERROR,
    USER_STOPS,
    RESPONSE_TIME_LIMIT_REACHED,
    ITEM_TIME_LIMIT_REACHED,
    UNEXPECTED_INTERRUPTION;
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
