/*
 * Carries SytarelEngine.stop across suspensions: invokeSuspend records the resumed value, flags
 * label, calls stop with a null argument and this object, and returns COROUTINE_SUSPENDED
 * unchanged or any other value boxed by Results.box.
 */
package engine;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Suspended state of SytarelEngine.stop.
public final class ServiceStateContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * owner and status are public, and nothing in this class writes them.
     */
    public SytarelEngine owner;
    public Object status;

    public final SytarelEngine this$0;

    public ServiceStateContinuation2(SytarelEngine sytarelEngine, Continuation continuation) {
        super(continuation);
        this.this$0 = sytarelEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objStop = this.this$0.stop(null, this);
        return objStop == CoroutineSingletons.COROUTINE_SUSPENDED ? objStop : Results.box(objStop);
    }
}
