/*
 * Maps SkillType ordinals to case numbers: CORE 1, SPEAKING 2, WRITING 3, and 0 for the rest. The
 * array is sized from values(), and each assignment catches NoSuchFieldError so one missing
 * constant cannot break the others.
 */
package score.overview;

import app.skills.SkillType;

public abstract class SkillTypeMap {
    public static final int[] $SwitchMap$app$skills$SkillType;

    static {
        int[] map = new int[SkillType.values().length];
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
