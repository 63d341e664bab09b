/*
 * Saves the state of a suspended emit call on a mapping collector; on resume it stores the result,
 * sets the sign bit of label and calls emit again with this object as its continuation.
 */
package app.exam.content;

import flow.MappingFlowCollector;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Suspension state of the mapping collector's emit call. */
public final class FlowEmitContinuation extends ContinuationImpl {
    public final MappingFlowCollector collector;
    public Object result;
    public int label;
    /**
     * Extra slot for a flow collector kept across the suspension; the constructor leaves it null.
     */
    public FlowCollector flowCollector;

    public FlowEmitContinuation(MappingFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
