/*
 * Maps each QuizType ordinal to a case number, built once at class load: SOLVING_DND is 1,
 * SOLVING_READING is 2, the gap-fill kinds CHAT, PARAGRAPH and TITLE are 3 to 5, and OTHER is 6.
 */
package app.sytarel.monitor;

import app.quiz.QuizType;

public abstract class QuizTypeSwitchMap {
    public static final int[] $SwitchMap$app$quiz$QuizType;

    static {
        // The table is sized to all constants, so any ordinal is in range. Unlisted constants read
        // 0, as does any constant missing at run time.
        int[] map = new int[QuizType.values().length];
        try {
            map[QuizType.SOLVING_DND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuizType.SOLVING_READING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuizType.SOLVING_GAPFILL_CHAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuizType.SOLVING_GAPFILL_PARAGRAPH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuizType.SOLVING_GAPFILL_TITLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuizType.OTHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$quiz$QuizType = map;
    }
}
