/*
 * Holds the state of a suspended KindFlowCollector.emit call for progress. On resume it keeps the
 * result, sets label's sign bit to mark a resume, and calls emit again with null and itself.
 */
package app.sytarel.monitor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final KindFlowCollector collector;

    public ProgressEmitContinuation(KindFlowCollector progressFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = progressFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
