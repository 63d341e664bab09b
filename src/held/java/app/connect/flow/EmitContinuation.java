/*
 * Resumes a suspended IndexedFlowCollector.emit call by recording the resumed result, setting the
 * top bit of label and calling emit again with null and this continuation.
 */
package app.connect.flow;

import app.coroutines2.Continuation2;

import exam.flow.IndexedFlowCollector;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final IndexedFlowCollector collector;

    public EmitContinuation(IndexedFlowCollector indexedFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = indexedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so emit can
        // tell a resumption apart from a fresh call by that bit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
