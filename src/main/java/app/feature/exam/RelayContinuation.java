/*
 * Resumption object for KindFlowCollector.emit. The resumed value goes into result and label gains
 * its sign bit. emit is then re-entered on the owning collector with null and this continuation,
 * and its result is returned.
 */
package app.feature.exam;

import app.sytarel.monitor.KindFlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [KindFlowCollector.emit].
 */
public final class RelayContinuation extends ContinuationImpl {

    public int label;
    public final KindFlowCollector this$0;
    public Object result;

    public RelayContinuation(KindFlowCollector owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
