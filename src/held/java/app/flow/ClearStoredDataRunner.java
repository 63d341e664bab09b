/*
 * Resumption frame for SytarelResourceStore.clearStoredData_gIAlu_s. The store is fixed at
 * construction, and invokeSuspend calls back into it with null as the argument and this frame as
 * the continuation.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class ClearStoredDataRunner extends ContinuationImpl {
    public Object result;
    public final SytarelResourceStore store;
    public SytarelResourceStore savedStore;
    public int state;

    public ClearStoredDataRunner(SytarelResourceStore sytarelResourceStore, Continuation continuation2) {
        super(continuation2);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state flags the coming call as a resumption of this frame.
        this.state |= Integer.MIN_VALUE;
        Object clearResult = this.store.clearStoredData_gIAlu_s(null, this);
        // A suspension marker is handed back as is; a finished result is wrapped by Results.box.
        return clearResult == CoroutineSingletons.COROUTINE_SUSPENDED ? clearResult : Results.box(clearResult);
    }
}
