/*
 * Maps SkillType ordinals to its own case numbering, which includes UNKNOWN: SPEAKING 1, WRITING
 * 2, CORE_SKILLS 3, UNKNOWN 4, and 0 for any ordinal left unmapped.
 */
package app.dashboard.sitting;

import app.flow.sittings.SkillType;

// Maps skill type ordinals, including UNKNOWN, to switch case indices.
public abstract class SkillTypeWithUnknownSwitchMap {
    public static final int[] $SwitchMap$app$flow$sittings$SkillType;

    static {
        // Sized to the enum count so every ordinal is a valid index. A switch reading this array
        // must use these numbers, because SPEAKING is 2 in the other skill type map.
        int[] ordinals = new int[SkillType.values().length];
        try {
            ordinals[SkillType.SPEAKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SkillType.WRITING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SkillType.CORE_SKILLS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SkillType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$flow$sittings$SkillType = ordinals;
    }
}
