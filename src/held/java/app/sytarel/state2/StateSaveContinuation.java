/*
 * Resumes a suspended clearInMemoryState call on the store by recording the incoming result,
 * flagging the label and calling clearInMemoryState again with this frame.
 */
package app.sytarel.state2;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for clearInMemoryState, despite the class name.
 */
public final class StateSaveContinuation extends ContinuationImpl {
    /**
     * Holds the result passed to the latest resume.
     */
    public Object value;
    public int label;
    public final SytarelStateStore store;

    public StateSaveContinuation(SytarelStateStore sytarelStateStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = sytarelStateStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit flags re-entry so clearInMemoryState reuses this frame.
        this.label |= Integer.MIN_VALUE;
        Object clearInMemoryState = this.store.clearInMemoryState(null, this);
        // Only a finished result is boxed; the suspension marker is returned unchanged so the
        // caller stays suspended.
        return clearInMemoryState == CoroutineSingletons.COROUTINE_SUSPENDED ? clearInMemoryState : Results.box(clearInMemoryState);
    }
}
