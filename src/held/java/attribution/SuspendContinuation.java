/*
 * Continuation frame for InstallReferrerAttributionProvider.fetchReferrer. On resume it saves the
 * result, sets label's sign bit and calls fetchReferrer again with itself. A suspension marker is
 * returned unchanged, and any other result is wrapped by Results.box.
 */
package attribution;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InstallReferrerAttributionProvider owner;

    public SuspendContinuation(InstallReferrerAttributionProvider installReferrerAttributionProvider, Continuation continuation) {
        super(continuation);
        this.owner = installReferrerAttributionProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags that this call resumes a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        Object fetchReferrer = this.owner.fetchReferrer(this);
        // Comparing by identity with COROUTINE_SUSPENDED keeps the marker from being boxed.
        return fetchReferrer == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchReferrer : Results.box(fetchReferrer);
    }
}
