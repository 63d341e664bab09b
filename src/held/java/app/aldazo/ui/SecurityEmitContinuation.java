/*
 * Saves a suspended MappingCollector.emit call; on resume it stores the result and re-enters emit
 * with a null value and itself as the continuation.
 */
package app.aldazo.ui;

import app.flow.MappingCollector;

import app.coroutines2.Continuation2;

import kotlin.coroutines.Continuation;

public final class SecurityEmitContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public SecurityEmitContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label flags this re-entry as a resumption rather than a fresh call.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
