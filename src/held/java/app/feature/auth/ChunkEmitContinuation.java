/*
 * Saves a suspended DetectionCollector.emit call along with the extra values that call carries
 * across suspension; when resumed it records the result, marks label's top bit and calls emit
 * again with null and itself.
 */
package app.feature.auth;

import app.chunk.DetectionCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChunkEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DetectionCollector chunk;
    /**
     * Only result and label are written here; chunk, items, iterator and downstream are left for
     * emit to set and read back.
     */
    public Collection items;
    public Iterator iterator;
    public FlowCollector downstream;
    public final DetectionCollector collector;

    public ChunkEmitContinuation(DetectionCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
