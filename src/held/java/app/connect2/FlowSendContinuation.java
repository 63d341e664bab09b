/*
 * Continuation that stores the resumed result, marks label with its top bit and calls
 * SwitchingFlowCollector.emit again with itself as the continuation.
 */
package app.connect2;

import app.coroutines2.Continuation2;
import app.flow2.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

public final class FlowSendContinuation extends Continuation2 {
    public FlowSendContinuation(SwitchingFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including COROUTINE_SUSPENDED, goes back to the caller unchanged,
        // so this class adds no handling of its own.
        Object objEmit = collector.emit(null, this);
        return objEmit;
    }
}
