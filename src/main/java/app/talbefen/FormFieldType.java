/*
 * Lists the kinds of form field: three user text inputs, a checkbox and two informational entries.
 * getEntries returns them in declaration order.
 */
package app.talbefen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FormFieldType {
    USER_FREEFORM,
    USER_EMAIL,
    USER_PHONE_NUMBER,
    USER_CHECKBOX,
    INFO_GDPR,
    INFO_COPYRIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
