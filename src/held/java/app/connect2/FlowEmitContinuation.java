/*
 * Re-enters SwitchingFlowCollector.emit when a suspended emit resumes. invokeSuspend stores the
 * incoming result, sets the top bit of label and hands this object back to emit.
 */
package app.connect2;

import app.coroutines2.Continuation2;
import app.flow2.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends Continuation2 {
    public FlowEmitContinuation(SwitchingFlowCollector collector, Continuation completion) {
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
        // The value argument is null because the resumed value is kept in the result field, not
        // passed to emit.
        Object objEmit = collector.emit(null, this);
        return objEmit;
    }
}
