package app.dashboard.repository;

import exam.flow.SwitchingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves a suspended SwitchingFlowCollector.emit call. When resumed, it records the value, marks
 * the label as a resumption and calls emit again with null and this continuation.
 */
public final class EmitContinuationB
extends ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingFlowCollector collector;

    public EmitContinuationB(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
