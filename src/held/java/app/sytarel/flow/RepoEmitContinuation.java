/*
 * Resume state for MappingFlowCollector.emit that keeps the downstream collector across a
 * suspension. On resumption it records the result, sets the sign bit of state and calls emit again
 * with null and itself.
 */
package app.sytarel.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import flow.MappingFlowCollector;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RepoEmitContinuation extends ContinuationImpl
{
    public FlowCollector collector;
    public int state;
    public Object result;
    public final MappingFlowCollector owner;

    public RepoEmitContinuation(final MappingFlowCollector owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
