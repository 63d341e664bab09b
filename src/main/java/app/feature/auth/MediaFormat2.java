/*
 * Three media formats; entries caches an EnumEntries view of values() in declaration order: JPEG,
 * M4A, MP4.
 */
package app.feature.auth;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MediaFormat2 {
    JPEG,
    M4A,
    MP4;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
