/*
 * Three test flows (core skills, speaking, writing), with cached entries from values().
 */
package app.flow.sittings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FlowType {
    CORE_SKILLS_FLOW,
    SPEAKING_FLOW,
    WRITING_FLOW;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
