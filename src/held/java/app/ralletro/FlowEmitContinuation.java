/*
 * Resumption state for a FlowMapper emit call. It stores the value it is resumed with and a label,
 * then re-enters emit with a null value and itself as the continuation.
 */
package app.ralletro;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends Mq.c_2 {
    public Object result;
    public int label;
    public final FlowMapper source;

    public FlowEmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.source = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
