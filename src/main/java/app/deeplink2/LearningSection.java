/*
 * Three learning sections, each carrying a lowercase string that getDeepLinkValue returns. The
 * static initializer builds the entries list once from values(), so Java code gets the
 * Kotlin-style enum entries through getEntries.
 */
package app.deeplink2;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LearningSection {
    CORE("core"),
    SPEAKING("speaking"),
    WRITING("writing");

    private static final EnumEntries entries;
    private final String deepLinkValue;

    static {
        LearningSection[] values = values();
        EnumEntries getEntries = EnumEntriesKt.enumEntries(values);
        entries = getEntries;
    }

    LearningSection(String str) {
        this.deepLinkValue = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDeepLinkValue() {
        return this.deepLinkValue;
    }
}
