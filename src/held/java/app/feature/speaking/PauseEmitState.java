/*
 * Continuation for a suspending SwitchingFlowCollector.emit call: it records the value it is
 * resumed with, sets the sign bit of label and re-enters emit with itself so that emit continues
 * from these fields.
 */
package app.feature.speaking;

import app.flow2.SwitchingFlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class PauseEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    public PauseEmitState(SwitchingFlowCollector collector, Continuation continuation) {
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
