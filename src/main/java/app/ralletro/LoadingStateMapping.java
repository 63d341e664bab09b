/*
 * Fills an array at class load, indexed by ExamDataState ordinal, giving LOADING_ASSETS 1 and
 * NEW_DATA 2 as switch keys. Other slots stay 0, and each assignment is guarded against a missing
 * constant.
 */
package app.ralletro;

import app.exam.model.ExamDataState;

// Ordinal lookup table for switches over LoadingState.
public abstract class LoadingStateMapping {
    public static final int[] $SwitchMap$app$loading$LoadingState;

    static {
        int[] is = new int[ExamDataState.values().length];
        try {
            is[ExamDataState.LOADING_ASSETS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ExamDataState.NEW_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$loading$LoadingState = is;
    }
}
