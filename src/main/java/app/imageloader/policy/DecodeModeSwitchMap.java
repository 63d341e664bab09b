/*
 * Maps each PrecisionMode ordinal to a case number, EXACT 1, INEXACT 2 and AUTOMATIC 3, so a
 * switch can look up that enum through this table.
 */
package app.imageloader.policy;

import app.display.PrecisionMode;

public abstract /* synthetic */ class DecodeModeSwitchMap {

    public static final /* synthetic */ int[] $EnumSwitchMapping$0 = new int[PrecisionMode.values().length];

    static {
        $EnumSwitchMapping$0[PrecisionMode.EXACT.ordinal()] = 1;
        $EnumSwitchMapping$0[PrecisionMode.INEXACT.ordinal()] = 2;
        $EnumSwitchMapping$0[PrecisionMode.AUTOMATIC.ordinal()] = 3;
    }
}
