package app.flow.sittings;

import enums.EnumEntries;
import enumsupport.EnumEntriesFactory;

/**
 * Declaration order fixes ordinal values, so reordering breaks any code that maps by ordinal.
 */
public enum FlowType {
    CORE_SKILLS_FLOW,
    SPEAKING_FLOW,
    WRITING_FLOW;

    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
