/*
 * Edit and Add modes, each paired with a lowercase string that getValue returns, such as edit for
 * Edit; getEntries lists them in declaration order.
 */
package app.payment6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentEditMode {
    Edit("edit"),
    Add("add");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String value;

    PaymentEditMode(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
