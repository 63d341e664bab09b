/*
 * Continuation for KindFlowCollector.emit: invokeSuspend keeps the resumed value, sets bit 31 of
 * flags, and re-enters emit with null and itself.
 */
package app.feature.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sytarel.monitor.KindFlowCollector;

import kotlin.coroutines.Continuation;

// Resumes KindFlowCollector.emit after a suspension.
public final class SingleEmitContinuation extends ContinuationImpl {

    public Object value;
    public int flags;
    public final KindFlowCollector collector;

    public SingleEmitContinuation(KindFlowCollector collector, Continuation cont) {
        super(cont);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        // Whatever emit returns, including a suspension marker, is passed straight back, unlike
        // CollectEmitContinuation, which answers Unit.
        return collector.emit(null, this);
    }
}
