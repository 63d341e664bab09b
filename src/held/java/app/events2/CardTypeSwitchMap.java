/*
 * Maps each SkillType ordinal to a case number, built once at class load: CORE is 1, SPEAKING is
 * 2, WRITING is 3, and every other constant is 0.
 */
package app.events2;

import app.skills.SkillType;

public abstract class CardTypeSwitchMap {
    public static final int[] $SwitchMap$app$skills$SkillType;

    static {
        int[] map = new int[SkillType.values().length];
        // If a constant is missing at run time, its slot just stays 0.
        try {
            map[SkillType.CORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SkillType.SPEAKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SkillType.WRITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$skills$SkillType = map;
    }
}
