/*
 * Holds the resume state for SytarelStateStore.isDirty. Each resume stores the incoming result in
 * value, sets the sign bit of label, and calls isDirty with a null first argument and this
 * continuation.
 */
package app.sytarel.state2;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateEmitContinuation extends ContinuationImpl {
    public SytarelStateStore holder;
    public String key;
    public Object value;
    public int label;
    public final SytarelStateStore store;

    public StateEmitContinuation(SytarelStateStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        Object isDirty = this.store.isDirty(null, this);
        // A suspended call returns the sentinel as it is, and a completed call's value is boxed
        // with Results.box.
        return isDirty == CoroutineSingletons.COROUTINE_SUSPENDED ? isDirty : Results.box(isDirty);
    }
}
