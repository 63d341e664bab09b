/*
 * Grading states, each holding the lowercase serialised form of its name, for example PENDING
 * gives "pending"; getSerialisedValue returns that string.
 */
package app.flow.sittings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GradingStatus {
    UNGRADED("ungraded"),
    CANCELLED("cancelled"),
    BLOCKED("blocked"),
    PENDING("pending"),
    GRADED("graded"),
    UNKNOWN("unknown");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String serialisedValue;

    GradingStatus(String str2) {
        this.serialisedValue = str2;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getSerialisedValue() {
        return this.serialisedValue;
    }
}
