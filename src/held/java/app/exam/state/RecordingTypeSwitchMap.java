/*
 * Builds a static table from RecordingType ordinals to switch cases: RECORDING maps to 1 and
 * TEMP_RECORDING to 2.
 */
package app.exam.state;

// Maps RecordingType ordinals to the case numbers used by switch statements.
public abstract class RecordingTypeSwitchMap {
    public static final int[] $SwitchMap$recording$RecordingType;

    static {
        int[] mapping = new int[recording.RecordingType.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError for that entry alone; that slot stays 0 while the other entry is still
        // filled.
        try {
            mapping[recording.RecordingType.RECORDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[recording.RecordingType.TEMP_RECORDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$recording$RecordingType = mapping;
    }
}
