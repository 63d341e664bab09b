/*
 * Maps SkillType ordinals with SPEAKING first: SPEAKING 1, CORE 2, WRITING 3, and 0 for others. A
 * NoSuchFieldError on any constant only leaves that slot at 0, and the array length always equals
 * the number of constants.
 */
package score.overview;

import app.skills.SkillType;

public abstract class SkillTypeOrderedMap {
    public static final int[] $SwitchMap$app$skills$SkillType;

    static {
        int[] map = new int[SkillType.values().length];
        try {
            map[SkillType.SPEAKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SkillType.CORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SkillType.WRITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$skills$SkillType = map;
    }
}
