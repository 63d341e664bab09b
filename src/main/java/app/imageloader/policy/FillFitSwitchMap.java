package app.imageloader.policy;

import coil.size.Scale;

/**
 * Maps each Scale ordinal to a case number: FILL is 1, FIT is 2, and anything unlisted is 0.
 */
public abstract /* synthetic */ class FillFitSwitchMap {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0 = new int[Scale.values().length];

    static {
        $EnumSwitchMapping$0[Scale.FILL.ordinal()] = 1;
        $EnumSwitchMapping$0[Scale.FIT.ordinal()] = 2;
    }
}
