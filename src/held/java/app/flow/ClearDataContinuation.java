package app.flow;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

/**
 * Saves the state of the state store's clearStoredData_gIAlu_s across a suspension.
 */
public final class ClearDataContinuation extends ContinuationImpl {
    public final SytarelStateStore stateStore;
    public Object value;
    public int state;

    public ClearDataContinuation(SytarelStateStore sytarelStateStore, ContinuationImpl continuation2) {
        super(continuation2);
        this.stateStore = sytarelStateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resumption; only a non-suspended outcome is wrapped.
        this.state |= Integer.MIN_VALUE;
        Object clearResult = this.stateStore.clearStoredData_gIAlu_s(null, this);
        return clearResult == CoroutineSingletons.COROUTINE_SUSPENDED ? clearResult : new Result(clearResult);
    }
}
