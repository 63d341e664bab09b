/*
 * Switch table over PlaybackStatus indexed by ordinal: IDLE maps to 1, PAUSED to 2 and PLAYING to
 * 3, independent of declaration order; a constant missing at run time leaves its slot at 0.
 */
package app.audio;

public abstract class PlaybackStatusMapping {
    public static final int[] $SwitchMap$app$audio$PlaybackStatus;

    static {
        final int[] map = new int[PlaybackStatus.values().length];
        try {
            map[PlaybackStatus.IDLE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[PlaybackStatus.PAUSED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            map[PlaybackStatus.PLAYING.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        $SwitchMap$app$audio$PlaybackStatus = map;
    }
}
