/*
 * Holds the resume state for SytarelStateStore.cleanup. Each resume keeps the incoming result,
 * sets the sign bit of text, and calls cleanup with a null first argument and itself.
 */
package app.sytarel.state2;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateLoadContinuation extends ContinuationImpl {
    public Object result;
    public int text;
    public final SytarelStateStore store;

    public StateLoadContinuation(SytarelStateStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.text |= Integer.MIN_VALUE;
        Object cleanup = this.store.cleanup(null, this);
        // The sentinel is passed up unchanged, and any other value is boxed through Results.box.
        return cleanup == CoroutineSingletons.COROUTINE_SUSPENDED ? cleanup : Results.box(cleanup);
    }
}
