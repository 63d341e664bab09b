/*
 * Continuation for FlowMapper.emit. When a suspended emit resumes, invokeSuspend keeps the
 * delivered value in result, flags label and calls emit again with this same object.
 */
package app.billing;

import Mq.c_2;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends c_2 {
    public Object result;
    public int label;
    public final FlowMapper source;

    public EmitContinuation(FlowMapper source, Continuation cont) {
        super(cont);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks the continuation as resumed so emit continues its state machine.
        label |= 0x80000000;
        return source.emit(null, this);
    }
}
