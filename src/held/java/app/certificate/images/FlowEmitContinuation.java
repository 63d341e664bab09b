/*
 * Suspension state object for MappingCollector.emit: it keeps the collector, the value it was
 * resumed with and a label word, and on resume sets the label's top bit and calls emit again with
 * itself.
 */
package app.certificate.images;

import Mq.c_2;
import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends c_2 {
    public final MappingCollector collector;
    public Object result;
    public int label;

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
