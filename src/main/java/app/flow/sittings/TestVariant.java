/*
 * Nine test variants: mini and full core skills, each also in an adaptive form, speaking and
 * writing in full and mini forms, and UNKNOWN.
 */
package app.flow.sittings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TestVariant {
    MINI_CORE_SKILLS,
    MINI_CORE_SKILLS_ADAPTIVE,
    CORE_SKILLS,
    CORE_SKILLS_ADAPTIVE,
    SPEAKING,
    MINI_SPEAKING,
    MINI_WRITING,
    WRITING,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
