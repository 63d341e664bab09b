/*
 * Two-constant enum; getEntries returns one list of both, created when the class loads.
 */
package app.menu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResendAction {
    RESEND_ANSWERS,
    CERTIFICATE_REGEN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
