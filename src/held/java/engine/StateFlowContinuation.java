/*
 * Carries SytarelEngine.start across suspensions: invokeSuspend records the resumed value, flags
 * label, calls start with a null argument and this object, and passes COROUTINE_SUSPENDED through
 * while boxing any other return with Results.box.
 */
package engine;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

// Suspended state of SytarelEngine.start.
public final class StateFlowContinuation extends ContinuationImpl {
    public SytarelEngine owner;
    public StateFlow flow;
    public Object result;
    public int label;

    public final SytarelEngine this$0;

    public StateFlowContinuation(SytarelEngine sytarelEngine, Continuation continuation) {
        super(continuation);
        this.this$0 = sytarelEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so label 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        Object objStart = this.this$0.start(null, this);
        return objStart == CoroutineSingletons.COROUTINE_SUSPENDED ? objStart : Results.box(objStart);
    }
}
