package app.camera.capture;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Declaration order fixes ordinal values, so reordering changes any switch map or stored ordinal.
 */
public enum ExamSection {
    CORE_SKILLS,
    PREFLIGHT_CHECKS,
    WEB_EXAM;

    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
