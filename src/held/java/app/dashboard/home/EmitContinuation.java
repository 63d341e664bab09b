/*
 * Holds the suspended state of FlowMapper.emit: on resume it stores the resumed value in result
 * and calls emit again, passing itself as the continuation.
 */
package app.dashboard.home;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends Mq.c_2 {

    public final FlowMapper collector;

    public Object result;

    /**
     * invokeSuspend sets the sign bit of this field and leaves the lower bits as they were.
     */
    public int label;

    public EmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
