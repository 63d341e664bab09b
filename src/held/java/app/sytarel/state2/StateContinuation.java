/*
 * Holds the resume state for SytarelStateStore.getState. Each resume saves the incoming result in
 * value, sets the sign bit of label, and calls getState with this continuation.
 */
package app.sytarel.state2;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public SytarelStateStore stateValue;
    public String key;
    public Object value;
    public int label;
    public final SytarelStateStore store;

    public StateContinuation(SytarelStateStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        Object state = this.store.getState(this);
        // The suspension sentinel goes back unchanged so the caller stays suspended, and only a
        // finished value is passed through Results.box.
        return state == CoroutineSingletons.COROUTINE_SUSPENDED ? state : Results.box(state);
    }
}
