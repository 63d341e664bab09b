/*
 * Continuation that resumes a suspended MappingFlowCollector.emit: invokeSuspend stores the
 * result, sets the top bit of label and calls emit again with null and itself.
 */
package app.dradanex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import flow.MappingFlowCollector;

import kotlin.coroutines.Continuation;

public final class ViolationFlowContinuation extends ContinuationImpl {
    public ViolationFlowContinuation(MappingFlowCollector previous, Continuation completion) {
        super(completion);
        this.collector = previous;
    }

    public Object result;
    public int label;
    public final MappingFlowCollector collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including COROUTINE_SUSPENDED, is returned as is.
        Object next = collector.emit(null, this);
        return next;
    }
}
