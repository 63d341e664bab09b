/*
 * Fills an array at class load, indexed by AudioActivity ordinal, giving NOISE 1, TALKING 2 and
 * SILENCE 3 as switch keys. Unlisted slots stay 0. Each entry is guarded, so a missing constant
 * leaves only a zero.
 */
package app.ralletro;

import app.sytarel.warning.AudioActivity;

// Ordinal lookup table for switches over AudioState.
public abstract class AudioStateMapping {
    public static final int[] $SwitchMap$app$monitoring$AudioState;

    static {
        int[] is = new int[AudioActivity.values().length];
        try {
            is[AudioActivity.NOISE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AudioActivity.TALKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AudioActivity.SILENCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$monitoring$AudioState = is;
    }
}
