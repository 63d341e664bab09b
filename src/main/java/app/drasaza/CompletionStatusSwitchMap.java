/*
 * Maps each CompletionStatus ordinal to a fixed case number from 1 to 3. The array is built once
 * when the class loads, so a switch can index it by ordinal.
 */
package app.drasaza;

public abstract class CompletionStatusSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the constant count at run time. A constant missing at run time
        // raises NoSuchFieldError, which is caught and leaves that slot at 0.
        int[] mapping = new int[CompletionStatus.values().length];
        try {
            mapping[CompletionStatus.AUTOMATIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompletionStatus.ACTIONABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompletionStatus.ACTIONABLE_COMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
