/*
 * Suspended-call state for SwitchingFlowCollector.emit: on resume it stores the incoming value,
 * sets the label's sign bit and calls emit again with a null value and itself, returning whatever
 * emit returns without wrapping it.
 */
package app.camera.capture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow2.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector collector;
    public int label;
    public Object value;

    public FlowCollectContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
