/*
 * Two payment actions; getEntries returns a list of them, built once in declaration order.
 */
package app.payment6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentAction {
    Add,
    Edit;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
