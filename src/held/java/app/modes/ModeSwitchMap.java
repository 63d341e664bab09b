/*
 * Builds at class load a table from ViewMode ordinals to the labels 1 to 3 used by switches over
 * ViewMode; any mode not listed keeps 0.
 */
package app.modes;

import app.flow.sittings.ViewMode;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$flow$sittings$ViewMode;

    static {
        int[] iArr = new int[ViewMode.values().length];
        // Each entry has its own try, so a constant missing at run time, which throws
        // NoSuchFieldError, skips only that entry.
        try {
            iArr[ViewMode.CORE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ViewMode.SPEAKING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ViewMode.WRITING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$flow$sittings$ViewMode = iArr;
    }
}
