/*
 * Two reasons a connect flow can end. Each carries the lowercase string that getValue returns, for
 * example no_code for NO_CODE, and getEntries gives a list built once.
 */
package app.connect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectExitReason {
    EXIT_FLOW("exit_flow"),
    NO_CODE("no_code");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    ConnectExitReason(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
