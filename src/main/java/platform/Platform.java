/*
 * Enumerates the three platforms and exposes them through an EnumEntries list built once from
 * values() when the class loads.
 */
package platform;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Platform {
    ANDROID,
    IOS,
    WEB;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
