/*
 * Continuation used by KindFlowCollector.emit: when resumed, it saves the value, ORs bit 31 into
 * flags, calls emit again with null and itself, and then returns Unit.INSTANCE.
 */
package app.feature.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sytarel.monitor.KindFlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Resumes KindFlowCollector.emit after a suspension and completes with Unit.
public final class CollectEmitContinuation extends ContinuationImpl {

    public Object value;
    public int flags;
    public final KindFlowCollector collector;

    public CollectEmitContinuation(KindFlowCollector collector, Continuation cont) {
        super(cont);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        // The result of emit is not returned, so the completion gets Unit even when emit hands
        // back something else.
        collector.emit(null, this);
        return Unit.INSTANCE;
    }
}
