/*
 * Three toggle states, listed through getEntries in declaration order.
 */
package app.connect2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToggleState {

    ENABLED,
    DISABLED,
    LOADING;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries;

    static {
        // Created once at class load, so every getEntries call returns the same list.
        entries = EnumEntriesKt.enumEntries(values());
    }
}
