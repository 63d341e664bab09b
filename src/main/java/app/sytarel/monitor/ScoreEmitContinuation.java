/*
 * Holds the state of a suspended KindFlowCollector.emit call for scores. On resume it keeps the
 * result, sets label's sign bit to mark a resume, and calls emit again with null and itself.
 */
package app.sytarel.monitor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScoreEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final KindFlowCollector collector;

    public ScoreEmitContinuation(KindFlowCollector scoreFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = scoreFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
