/*
 * Resumable state for FlowMapper.emit. On resume it saves the incoming value, sets the sign bit of
 * label and calls emit again with itself, returning emit's result, including the suspension
 * marker, without wrapping it.
 */
package app.scan;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper this$0;

    public EmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
