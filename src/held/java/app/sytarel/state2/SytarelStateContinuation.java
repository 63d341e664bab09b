/*
 * Holds the resume state for SytarelStateStore.initialize. Each resume saves the incoming result
 * in value, sets the sign bit of label, and calls initialize with a null first argument and this
 * continuation.
 */
package app.sytarel.state2;

import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SytarelStateContinuation extends ContinuationImpl {
    /**
     * The dto and setupValue fields are not read or written by invokeSuspend.
     */
    public SytarelStateDTO dto;
    public SytarelStateStore setupValue;
    public Object value;
    public int label;
    public final SytarelStateStore store;

    public SytarelStateContinuation(SytarelStateStore sytarelStateStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = sytarelStateStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        Object initialize = this.store.initialize(null, this);
        // If initialize returns the sentinel it goes back unchanged, and any finished value is
        // boxed with Results.box.
        return initialize == CoroutineSingletons.COROUTINE_SUSPENDED ? initialize : Results.box(initialize);
    }
}
