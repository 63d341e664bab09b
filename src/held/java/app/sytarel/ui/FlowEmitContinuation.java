/*
 * Holds the resume state for MappingCollector.emit. Each resume saves the incoming result in
 * value, sets the sign bit of label, and calls emit with a null value and itself, returning its
 * result unchanged.
 */
package app.sytarel.ui;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final MappingCollector collector;

    public FlowEmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
