/*
 * Continuation for MappingFlowCollector.emit: on resumption it saves the incoming result, sets the
 * sign bit of label and calls emit again with itself. The mutable collector field is never written
 * here, so it stays null unless emit stores a collector in it.
 */
package app.download;

import flow.MappingFlowCollector;

import app.coroutines2.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitStateWithCollector extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final MappingFlowCollector owner;

    public FlowEmitStateWithCollector(MappingFlowCollector owner, Continuation continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
