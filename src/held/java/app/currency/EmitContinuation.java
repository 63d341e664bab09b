/*
 * Resume state for a FlowMapper emit call: on resumption it stores the result, marks its label,
 * and calls emit again with itself as the continuation.
 */
package app.currency;

import app.coroutines2.Continuation2;
import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends Continuation2 {

    public final FlowMapper emitter;
    public Object result;
    public int label;

    public EmitContinuation(FlowMapper emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits of label stay as they were.
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
