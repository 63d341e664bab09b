/*
 * Resumes a suspended MappingCollector.emit call by storing the resume result and re-entering emit
 * with itself as the continuation.
 */
package checkout;

import coroutines.ContinuationImpl;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;

public final class CollectEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public CollectEmitContinuation(MappingCollector collector, Continuation continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on every resume before emit is re-entered with a null value and this
        // continuation.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
