/*
 * On resume, the incoming value goes into result, label is flagged, and
 * SwitchingFlowCollector.emit is called again with null and this object.
 */
package app.exam.items;

import kotlin.coroutines.Continuation;

// Suspension state for SwitchingFlowCollector.emit.
public final class SecondEmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int label;

    public SecondEmitContinuation2(SwitchingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets only the sign bit of label and leaves its low bits as they are.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
