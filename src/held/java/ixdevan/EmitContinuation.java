/*
 * Holds the resume state for MappingFlowCollector.emit. invokeSuspend stores the incoming result,
 * sets the sign bit of label and calls emit again with a null value and this continuation.
 */
package ixdevan;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import flow.MappingFlowCollector;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingFlowCollector flow;

    public EmitContinuation(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object object1) {
        this.result = object1;
        // -2147483648 is Integer.MIN_VALUE, so the OR sets only the sign bit and leaves the lower
        // bits of label unchanged.
        this.label |= -2147483648;
        return this.flow.emit(null, this);
    }

}
