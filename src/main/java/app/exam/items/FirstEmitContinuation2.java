/*
 * Each resume stores the incoming value in result, flags label and calls
 * SwitchingFlowCollector.emit again with a null value and this object.
 */
package app.exam.items;

import kotlin.coroutines.Continuation;

// Suspension state for SwitchingFlowCollector.emit.
public final class FirstEmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int label;

    public FirstEmitContinuation2(SwitchingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes; the low bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
