/*
 * Holds the resume state for SytarelStateStore.resetState. Each resume stores the incoming result,
 * sets the sign bit of text, and calls resetState with a null first argument and itself.
 */
package app.sytarel.state2;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateResetContinuation extends ContinuationImpl {
    public Object result;
    public int text;
    public final SytarelStateStore store;

    public StateResetContinuation(SytarelStateStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.text |= Integer.MIN_VALUE;
        Object resetState = this.store.resetState(null, this);
        // COROUTINE_SUSPENDED goes back as it is, and a finished value is boxed with Results.box.
        return resetState == CoroutineSingletons.COROUTINE_SUSPENDED ? resetState : Results.box(resetState);
    }
}
