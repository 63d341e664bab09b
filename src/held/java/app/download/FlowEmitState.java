/*
 * Continuation used by SwitchingFlowCollector.emit. invokeSuspend stores the value it is resumed
 * with in result and then passes itself back to emit with a null value, so emit reads its progress
 * from the result and label fields rather than from the argument.
 */
package app.download;

import app.flow2.SwitchingFlowCollector;

import app.coroutines2.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    public FlowEmitState(SwitchingFlowCollector collector, Continuation continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering emit
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
