/*
 * Continuation state for a suspended FlowMapper.emit call: on resume it stores the result, sets
 * the top bit of label and calls emit again, passing itself.
 */
package app.quaravo.listeners;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends Mq.c_2 {
    public Object result;
    public final FlowMapper collector;
    public int label;

    public EmitContinuation(FlowMapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
