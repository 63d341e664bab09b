/*
 * Saves a suspended FlowMapper.emit call, together with the downstream FlowCollector it was
 * writing to. On resumption it records the value, flags the label and calls emit again with a null
 * item and this frame.
 */
package app.dashboard.repository;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final FlowMapper this$0;

    public FlowEmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
