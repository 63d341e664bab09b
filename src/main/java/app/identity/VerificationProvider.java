/*
 * Enum with a single constant, IXSAFEN, whose value string equals its name. getEntries returns a
 * list of constants built once from values().
 */
package app.identity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VerificationProvider {
    IXSAFEN("IXSAFEN");
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    VerificationProvider(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
