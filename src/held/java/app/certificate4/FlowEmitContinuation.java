/*
 * Resumes a suspended MappingCollector.emit. invokeSuspend keeps the delivered value in result,
 * sets the sign bit of label, and re-enters emit with this object as its continuation.
 */
package app.certificate4;

import Mq.c_2;
import app.flow.MappingCollector;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends c_2 {
    public int label;
    public Object result;
    public final MappingCollector collector;

    public FlowEmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
