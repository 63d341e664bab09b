package app.menu;

import app.coroutines.enums.EnumEntries;
import app.util.enums.EnumEntriesFactory;

public enum ResendAction {
    RESEND_ANSWERS,
    CERTIFICATE_REGEN;

    /**
     * Built once from values() so getEntries does not copy the array on each call.
     */
    private static final EnumEntries entries = EnumEntriesFactory.enumEntriesOf(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
