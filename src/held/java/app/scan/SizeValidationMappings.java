/*
 * Maps each LengthValidation constant's ordinal to a switch case number: TOO_SHORT maps to 1,
 * TOO_LONG to 2, and every other constant keeps the array default of 0.
 */
package app.scan;

import recording.LengthValidation;

public abstract class SizeValidationMappings {
    public static final int[] $SwitchMap$recording$LengthValidation;

    static {
        int[] mapping = new int[LengthValidation.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot at 0
        // instead of breaking class initialisation.
        try {
            mapping[LengthValidation.TOO_SHORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LengthValidation.TOO_LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$recording$LengthValidation = mapping;
    }
}
