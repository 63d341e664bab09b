/*
 * Gives switch statements over SkillType a case index per constant. The static block fills an
 * ordinal-indexed array with CORE_SKILLS 1, SPEAKING 2 and WRITING 3, and leaves every other slot
 * 0.
 */
package app.dashboard.sitting;

import app.flow.sittings.SkillType;

// Maps skill type ordinals to the case indices used by switch statements.
public abstract class SkillTypeSwitchMap {
    public static final int[] $SwitchMap$app$flow$sittings$SkillType;

    static {
        int[] ordinals = new int[SkillType.values().length];
        // Each store sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError and is skipped. Its slot stays 0 while the others are still filled.
        try {
            ordinals[SkillType.CORE_SKILLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SkillType.SPEAKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SkillType.WRITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$flow$sittings$SkillType = ordinals;
    }
}
