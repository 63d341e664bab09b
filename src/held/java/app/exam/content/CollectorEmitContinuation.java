/*
 * Holds the saved state of a suspended emit call on a switching flow collector; on resume it
 * records the result, flags the label and re-enters emit with this object.
 */
package app.exam.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow2.SwitchingFlowCollector;

import kotlin.coroutines.Continuation;

/* Suspension state of the collector's emit call. */
public final class CollectorEmitContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector collector;
    public Object result;
    public int label;

    public CollectorEmitContinuation(SwitchingFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the value, so emit must take whatever it needs to continue from this
        // object's fields rather than from its arguments.
        return this.collector.emit(null, this);
    }
}
