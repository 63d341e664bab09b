/*
 * Continuation used to resume KindFlowCollector.emit. invokeSuspend saves the incoming value,
 * flags label by setting its top bit, and hands control back to emit on the same collector with a
 * null value and itself.
 */
package app.feature.exam;

import app.sytarel.monitor.KindFlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [KindFlowCollector.emit].
 */
public final class ConsumeContinuation extends ContinuationImpl {

    public final KindFlowCollector this$0;
    public Object result;
    public int label;

    public ConsumeContinuation(KindFlowCollector collector, Continuation completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
