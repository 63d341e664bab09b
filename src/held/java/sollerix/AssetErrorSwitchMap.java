package sollerix;

import errors.FlowErrorType;

// Maps error type ordinals to the case indices used by switch statements.
public abstract class AssetErrorSwitchMap {
    /**
     * Indexed by ordinal; only two error types get cases and every other one reads 0.
     */
    public static final int[] $SwitchMap$errors$FlowErrorType;

    static {
        int[] ordinals = new int[FlowErrorType.values().length];
        try {
            ordinals[FlowErrorType.RESPONSE_SUBMISSION_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FlowErrorType.ASSET_DOWNLOAD_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$errors$FlowErrorType = ordinals;
    }
}
