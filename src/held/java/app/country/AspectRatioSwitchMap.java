/*
 * Maps each AspectRatioConstraints ordinal to a case number, A0 to C1 as 1 to 6, so a switch on
 * that enum can index this table.
 */
package app.country;

import constraints.AspectRatioConstraints;

public abstract class AspectRatioSwitchMap {

    /**
     * The array is sized from values(), so every ordinal is a valid index, and constants without a
     * case read 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AspectRatioConstraints.values().length];

    static {
        $EnumSwitchMapping$0[AspectRatioConstraints.A0.ordinal()] = 1;
        $EnumSwitchMapping$0[AspectRatioConstraints.A1.ordinal()] = 2;
        $EnumSwitchMapping$0[AspectRatioConstraints.A2.ordinal()] = 3;
        $EnumSwitchMapping$0[AspectRatioConstraints.B1.ordinal()] = 4;
        $EnumSwitchMapping$0[AspectRatioConstraints.B2.ordinal()] = 5;
        $EnumSwitchMapping$0[AspectRatioConstraints.C1.ordinal()] = 6;
    }
}
