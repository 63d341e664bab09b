/*
 * Resumption frame for DownloadEnqueuer.clearStoredData_gIAlu_s: it stores the incoming result and
 * step label, then calls that method again with itself as the continuation.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import app.suspension.CoroutineSingletons;

public final class ClearStoredDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DownloadEnqueuer owner;

    public ClearStoredDataContinuation(DownloadEnqueuer downloadEnqueuer, Continuation continuation2) {
        super(continuation2);
        this.owner = downloadEnqueuer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this as a resumption, so the stored label is kept separate from a
        // fresh call's starting state.
        this.label |= Integer.MIN_VALUE;
        Object clearStoredData = this.owner.clearStoredData_gIAlu_s(null, this);
        // A suspension marker is returned as is; a completed value is boxed.
        return clearStoredData == CoroutineSingletons.COROUTINE_SUSPENDED ? clearStoredData : Results.box(clearStoredData);
    }
}
