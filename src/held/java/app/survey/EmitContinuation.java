/*
 * Resumes a suspended MappingCollector.emit call by saving the resume value, adding the sign bit
 * to label and calling emit again with a null value and this continuation.
 */
package app.survey;

import kotlin.coroutines.Continuation;

import app.coroutines2.Continuation2;
import app.flow.MappingCollector;

public final class EmitContinuation extends Continuation2 {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The result of emit, suspend marker included, is returned without wrapping.
        return this.collector.emit(null, this);
    }
}
