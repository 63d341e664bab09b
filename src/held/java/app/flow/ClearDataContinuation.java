/*
 * Resumption frame for SytarelStateStore.clearStoredData_gIAlu_s. When the coroutine resumes,
 * invokeSuspend stores the incoming value and re-enters that method with a null argument and this
 * frame as its continuation.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class ClearDataContinuation extends ContinuationImpl {
    public final SytarelStateStore stateStore;
    public Object value;
    public int state;

    public ClearDataContinuation(SytarelStateStore sytarelStateStore, Continuation continuation2) {
        super(continuation2);
        this.stateStore = sytarelStateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        Object clearResult = this.stateStore.clearStoredData_gIAlu_s(null, this);
        // COROUTINE_SUSPENDED passes through untouched, so the caller stays suspended; any other
        // result is boxed through Results.box.
        return clearResult == CoroutineSingletons.COROUTINE_SUSPENDED ? clearResult : Results.box(clearResult);
    }
}
