/*
 * Maps each TestFormat ordinal to a switch index: 1 for CORE_SKILLS, 2 for SPEAKING, 3 for
 * WRITING, and 0 for every other format.
 */
package assessment2;

import app.flow.sittings.TestFormat;

public abstract class SkillCategoryIndexMap {
    // Switch index for each test format, looked up by ordinal.
    public static final int[] categoryIndexes;

    static {
        int[] is = new int[TestFormat.values().length];
        try {
            is[TestFormat.CORE_SKILLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TestFormat.SPEAKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TestFormat.WRITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        categoryIndexes = is;
    }
}
