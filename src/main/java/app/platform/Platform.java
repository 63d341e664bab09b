/*
 * Three platform constants; entries is built once from values() and shared by every getEntries
 * call.
 */
package app.platform;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Platform {
    IOS,
    ANDROID,
    WEB;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
