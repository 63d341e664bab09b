/*
 * Three launch kinds, each tied to a lowercase snake_case string returned by getValue.
 */
package analytics.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LaunchType {

    INITIAL_LAUNCH("initial_launch"),
    FROM_BACKGROUND("from_background"),
    AFTER_PROCESS_DEATH("after_process_death");

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries;

    static {
        // Built once at class load from values(), so getEntries returns the same list in
        // declaration order on every call.
        entries = EnumEntriesKt.enumEntries(values());
    }

    private final String value;

    LaunchType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
