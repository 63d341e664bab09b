/*
 * On resume, the value is saved in result and label gets its sign bit, then
 * SwitchingFlowCollector.emit runs again with null and this object.
 */
package app.manifest;

import app.exam.items.SwitchingFlowCollector;

import kotlin.coroutines.Continuation;

// Suspension state for SwitchingFlowCollector.emit.
public final class EmitContinuationN extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int label;

    public EmitContinuationN(SwitchingFlowCollector owner, Continuation continuation) {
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
