/*
 * Resume state for a ScoreFetcher suspend method that takes one argument plus a continuation.
 * Resuming stores the incoming value in result, marks label, and re-enters the method with null
 * and this object. A COROUTINE_SUSPENDED reply propagates upward, and any other value is returned
 * through Results.box.
 */
package sollerix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Results;

public final class RefreshContinuation extends ContinuationImpl {
    public int label;
    public final ScoreFetcher this$0;

    public Object result;

    public RefreshContinuation(ScoreFetcher scoreFetcher, Continuation continuation2) {
        super(continuation2);
        this.this$0 = scoreFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function restores its saved state.
        this.label |= Integer.MIN_VALUE;
        Object initializeKlarnaPayment = this.this$0.initializeKlarnaPayment(null, this);
        if (initializeKlarnaPayment == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return initializeKlarnaPayment;
        }
        return Results.box(initializeKlarnaPayment);
    }
}
