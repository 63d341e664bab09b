/*
 * Saves a suspended FlowMapper.emit call; invokeSuspend stores the result, sets label's top bit to
 * mark a resumption, and re-enters emit with null and itself.
 */
package app.feature.auth;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The FlowCollector is held here so it outlives the suspension.
     */
    public FlowCollector collector;
    public final FlowMapper flow;

    public CollectorContinuation(FlowMapper flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return flow.emit(null, this);
    }
}
