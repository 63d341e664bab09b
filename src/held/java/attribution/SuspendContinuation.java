package attribution;

import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.result.Result;
import app.coroutines2.ContinuationImpl;

/**
 * Saved state for resuming fetchReferrer after it suspends.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InstallReferrerAttributionProvider owner;

    public SuspendContinuation(InstallReferrerAttributionProvider installReferrerAttributionProvider, ContinuationImpl continuation) {
        super(continuation);
        this.owner = installReferrerAttributionProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags that this call resumes a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        Object fetchReferrer = this.owner.fetchReferrer(this);
        // Wrapping in Result only happens when fetchReferrer finished without suspending.
        return fetchReferrer == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchReferrer : new Result(fetchReferrer);
    }
}
