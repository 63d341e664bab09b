/*
 * Each resume stores the incoming value in result, sets the sign bit of label and re-enters
 * SwitchingFlowCollector.emit with a null value and this object.
 */
package app.manifest;

import app.exam.items.SwitchingFlowCollector;

import kotlin.coroutines.Continuation;

// Suspension state for SwitchingFlowCollector.emit.
public final class EmitContinuationM extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int label;

    public EmitContinuationM(SwitchingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
