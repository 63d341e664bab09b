/*
 * Holds the resume label and result for MappingFlowCollector.emit. On resume it marks label with
 * the sign bit and calls emit again with a null value and itself as the continuation.
 */
package app.flow3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import flow.MappingFlowCollector;
import kotlin.coroutines.Continuation;

// Continuation for MappingFlowCollector.emit, storing the collector and delegating via invokeSuspend.
public final class EmitContinuation extends ContinuationImpl {
    public final MappingFlowCollector flow;
    public int label;
    public Object result;

    public EmitContinuation(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.flow = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
