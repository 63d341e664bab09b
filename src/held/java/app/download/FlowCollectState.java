/*
 * Resumption object for a suspending SwitchingFlowCollector.emit call: it keeps the resumed result
 * and a label, and on resumption sets the sign bit of label and calls emit again with itself so
 * that emit can pick up from those fields.
 */
package app.download;

import app.flow2.SwitchingFlowCollector;

import app.coroutines2.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowCollectState extends ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    public FlowCollectState(SwitchingFlowCollector collector, Continuation continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
