/*
 * Builds, once when the class loads, a table from each ScoreMode ordinal to a switch case number:
 * CORE maps to 1, SPEAKING maps to 2, and every other ordinal maps to 0.
 */
package app.binding3;

import scoring.ScoreMode;

// Maps score mode ordinals to switch case indexes
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$scoring$ScoreMode;

    static {
        int[] ordinals = new int[ScoreMode.values().length];
        // A NoSuchFieldError, thrown when the constant is absent at run time, is swallowed and
        // leaves that slot at 0.
        try {
            ordinals[ScoreMode.CORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScoreMode.SPEAKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$scoring$ScoreMode = ordinals;
    }
}
