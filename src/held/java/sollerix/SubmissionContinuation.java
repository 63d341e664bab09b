/*
 * Resume state for a CacheInitializer suspend method other than initCache, so the two methods keep
 * separate label and result values. Resuming records the value, marks label, and re-enters the
 * method with null and this object. It returns COROUTINE_SUSPENDED as is, or any finished value
 * through Results.box.
 */
package sollerix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Results;

public final class SubmissionContinuation extends ContinuationImpl {
    public int label;
    public final CacheInitializer this$0;

    public Object result;

    public SubmissionContinuation(CacheInitializer cacheInitializer, Continuation continuation2) {
        super(continuation2);
        this.this$0 = cacheInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function restores its saved state.
        this.label |= Integer.MIN_VALUE;
        Object handleKlarnaSettlementCall = this.this$0.handleKlarnaSettlementCall(null, this);
        if (handleKlarnaSettlementCall == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return handleKlarnaSettlementCall;
        }
        return Results.box(handleKlarnaSettlementCall);
    }
}
