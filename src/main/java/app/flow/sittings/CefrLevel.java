/*
 * Language levels from A0 to C1 plus UNKNOWN, each with display text: A0 shows "Pre-A1", and A1 to
 * C1 show their own names.
 */
package app.flow.sittings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CefrLevel {
    A0("Pre-A1"),
    A1("A1"),
    A2("A2"),
    B1("B1"),
    B2("B2"),
    C1("C1"),
    UNKNOWN("");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String displayValue;

    CefrLevel(String str2) {
        this.displayValue = str2;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }
}
