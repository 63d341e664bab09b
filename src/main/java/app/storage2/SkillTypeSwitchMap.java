package app.storage2;

import app.flow.sittings.TestVariant;

/**
 * Builds, once at class load, a table from TestVariant ordinal to a case number from 1 to 8 for
 * eight named constants, for switches over TestVariant to use.
 */
public abstract class SkillTypeSwitchMap {
    // Maps each TestVariant ordinal to its case number in switches over the enum.
    public static final int[] $SwitchMap$sittings$TestVariant;

    static {
        // The table is sized from values(), so a constant not listed here keeps 0, which matches
        // none of the cases 1 to 8.
        int[] mapping = new int[TestVariant.values().length];
        // Each store sits in its own try, so a constant missing at run time, which raises
        // NoSuchFieldError, skips only its own entry.
        try {
            mapping[TestVariant.CORE_SKILLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TestVariant.MINI_CORE_SKILLS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TestVariant.MINI_CORE_SKILLS_ADAPTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TestVariant.CORE_SKILLS_ADAPTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TestVariant.MINI_WRITING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TestVariant.WRITING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TestVariant.MINI_SPEAKING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TestVariant.SPEAKING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sittings$TestVariant = mapping;
    }
}
