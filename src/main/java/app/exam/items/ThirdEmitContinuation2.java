/*
 * Each resume stores the value in result, flags label and calls SwitchingFlowCollector.emit again,
 * passing null and this object.
 */
package app.exam.items;

import kotlin.coroutines.Continuation;

// Suspension state for SwitchingFlowCollector.emit.
public final class ThirdEmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int label;

    public ThirdEmitContinuation2(SwitchingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes; the low bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
