/*
 * Decides from a request's precision mode whether an image may be downsampled. EXACT never allows
 * it and INEXACT always does. AUTOMATIC depends on how the size was chosen. Any other mode throws
 * NoWhenBranchException.
 */
package app.imageloader.policy;

import app.display.DisplaySizeProvider;
import app.display.PrecisionMode;
import errors.NoWhenBranchException;

public abstract class RequestChecks {
    public static final T5.c_2 defaultHelper = new T5.c_2();

    public static final boolean shouldDownsample(T5.i_2 imageRequest) {
        PrecisionMode precision = imageRequest.e;
        switch (precision) {
            case EXACT:
                return false;
            case INEXACT:
                return true;
            case AUTOMATIC:
                // Only when no size was set explicitly and the display size is used
                return imageRequest.z.a == null && imageRequest.w instanceof DisplaySizeProvider;
            default:
                throw new NoWhenBranchException();
        }
    }
}
