/*
 * Holds the resume state for CacheTrigger's suspend callApi. On resume it records the incoming
 * value in result and re-enters callApi with itself as the continuation, so callApi gets label and
 * result back through it.
 */
package sollerix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Results;

public final class ApiCallContinuation extends ContinuationImpl {
    public int label;
    public final CacheTrigger this$0;

    public Object result;

    public ApiCallContinuation(CacheTrigger cacheTrigger, Continuation continuation2) {
        super(continuation2);
        this.this$0 = cacheTrigger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function restores its saved state.
        this.label |= Integer.MIN_VALUE;
        // A COROUTINE_SUSPENDED reply is handed up unchanged so the caller also suspends; any
        // other value is a finished result and goes through Results.box.
        Object callApi = this.this$0.callApi(this);
        if (callApi == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return callApi;
        }
        return Results.box(callApi);
    }
}
