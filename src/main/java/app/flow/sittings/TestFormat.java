/*
 * Test formats with serialized forms that need not match their names: CORE_SKILLS gives "core_v1",
 * SPEAKING gives "spoken", WRITING gives "writing" and UNKNOWN gives "UNKNOWN".
 */
package app.flow.sittings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TestFormat {
    CORE_SKILLS("core_v1"),
    SPEAKING("spoken"),
    WRITING("writing"),
    UNKNOWN("UNKNOWN");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String serializedValue;

    TestFormat(String str2) {
        this.serializedValue = str2;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getSerializedValue() {
        return this.serializedValue;
    }
}
