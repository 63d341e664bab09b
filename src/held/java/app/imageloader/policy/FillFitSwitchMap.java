package app.imageloader.policy;

import app.display.SizeModule;

/**
 * Maps each SizeModule ordinal to a case number: FILL is 1, FIT is 2, and anything unlisted is 0.
 */
public abstract /* synthetic */ class FillFitSwitchMap {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0 = new int[SizeModule.values().length];

    static {
        $EnumSwitchMapping$0[SizeModule.FILL.ordinal()] = 1;
        $EnumSwitchMapping$0[SizeModule.FIT.ordinal()] = 2;
    }
}
