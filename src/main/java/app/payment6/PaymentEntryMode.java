/*
 * The same two modes and strings as the edit mode enum, in the order Edit then Add, with the
 * entries list built once at class load.
 */
package app.payment6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentEntryMode {
    Edit("edit"),
    Add("add");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String value;

    PaymentEntryMode(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
