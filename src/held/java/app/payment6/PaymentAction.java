package app.payment6;

import enums.EnumEntries;
import enumutils.EnumEntriesFactory;

/**
 * Unlike the other payment enums, these constants carry no string value.
 */
public enum PaymentAction {
    Add,
    Edit;

    private static final EnumEntries entries = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
