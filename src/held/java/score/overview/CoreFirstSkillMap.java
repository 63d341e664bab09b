/*
 * Builds a lookup from SkillType ordinal to a small case number: CORE 1, SPEAKING 2, WRITING 3,
 * and 0 for any other constant. Each entry is guarded separately, so a constant missing at run
 * time leaves its slot at 0 instead of failing class initialization.
 */
package score.overview;

import app.skills.SkillType;

public abstract class CoreFirstSkillMap {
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
