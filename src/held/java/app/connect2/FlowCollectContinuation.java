/*
 * Resumes a suspended SwitchingFlowCollector.emit call by calling emit again with this object,
 * which carries the saved result and label.
 */
package app.connect2;

import app.coroutines2.Continuation2;
import app.flow2.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends Continuation2 {
    public FlowCollectContinuation(SwitchingFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE turns on the top bit and leaves the lower 31 bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
