/*
 * Builds, once at class load, an int table indexed by AttemptState ordinal that gives four
 * constants the case numbers 1 to 4.
 */
package recording;

// Maps AttemptState ordinals to the case labels of a switch over AttemptState.
public abstract class AttemptStateSwitchMap {
    public static final int[] $SwitchMap$recording$AttemptState;

    static {
        // Constants without an entry, such as DISABLED, stay 0 and fall to a switch's default;
        // each NoSuchFieldError catch lets the table finish if that constant is absent at run
        // time.
        int[] switchMap = new int[AttemptState.values().length];
        try {
            switchMap[AttemptState.NO_MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AttemptState.AVAILABLE_TRIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AttemptState.ONE_TRY_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AttemptState.NO_TRIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$recording$AttemptState = switchMap;
    }
}
