/*
 * Three exam sections (core skills, preflight checks, web exam), with cached entries from
 * values().
 */
package app.camera.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExamSection {
    CORE_SKILLS,
    PREFLIGHT_CHECKS,
    WEB_EXAM;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
