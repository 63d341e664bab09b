/*
 * Carries SytarelEngine.startMonitors across suspensions: invokeSuspend saves the resumed value,
 * flags label and re-enters startMonitors with a null argument and this object.
 */
package engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Suspended state of SytarelEngine.startMonitors.
public final class ServiceStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final SytarelEngine this$0;

    public ServiceStateContinuation(SytarelEngine sytarelEngine, Continuation continuation) {
        super(continuation);
        this.this$0 = sytarelEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return of startMonitors is passed on without a suspended check or any boxing.
        return this.this$0.startMonitors(null, this);
    }
}
