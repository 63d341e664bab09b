/*
 * Holds the resume state for a suspended ConnectCodeValidator.downloadAsset call. On resume it
 * stores the incoming outcome in param, sets the sign bit of flag, and calls downloadAsset again
 * with null for the first two arguments and itself as the continuation.
 */
package app.connectcode2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AssetDownloadContinuation extends ContinuationImpl {
    public Object result;
    public String text;
    public String rest;
    public Object param;
    public int flag;
    public final ConnectCodeValidator validator;

    public AssetDownloadContinuation(ConnectCodeValidator validator, ContinuationImpl continuation) {
        super(continuation);
        this.validator = validator;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.param = outcome;
        this.flag |= Integer.MIN_VALUE;
        Object downloadAsset = this.validator.downloadAsset(null, null, this);
        // COROUTINE_SUSPENDED is passed back as it is, so the caller keeps waiting, and any
        // finished value is wrapped in a kotlin Result.
        return downloadAsset == CoroutineSingletons.COROUTINE_SUSPENDED ? downloadAsset : new Result(downloadAsset);
    }
}
