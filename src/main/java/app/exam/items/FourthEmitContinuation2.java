/*
 * Resuming saves the incoming value in result, flags label, then re-enters
 * SwitchingFlowCollector.emit with null and this object as continuation.
 */
package app.exam.items;

import kotlin.coroutines.Continuation;

// Suspension state for SwitchingFlowCollector.emit.
public final class FourthEmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int label;

    public FourthEmitContinuation2(SwitchingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit is set while the lower bits of label stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
