/*
 * Holds the resume state for SytarelStateStore.updateState. Each resume stores the incoming result
 * in StateObject, sets the sign bit of text, and calls updateState with two null arguments and
 * itself.
 */
package app.sytarel.state2;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateUpdateContinuation extends ContinuationImpl {
    public Object StateObject;
    public int text;
    public final SytarelStateStore store;

    public StateUpdateContinuation(SytarelStateStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.StateObject = result;
        this.text |= Integer.MIN_VALUE;
        Object updateState = this.store.updateState(null, null, this);
        // The suspension sentinel is returned unchanged, and any completed value is boxed through
        // Results.box.
        return updateState == CoroutineSingletons.COROUTINE_SUSPENDED ? updateState : Results.box(updateState);
    }
}
