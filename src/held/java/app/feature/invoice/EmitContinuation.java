/*
 * Holds the resume state for SwitchingFlowCollector.emit: when resumed, it keeps the resumed value
 * in result and calls emit again with itself.
 */
package app.feature.invoice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow2.SwitchingFlowCollector;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SwitchingFlowCollector collector;

    public EmitContinuation(SwitchingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag before re-entering emit
        this.state |= Integer.MIN_VALUE;
        // A null value is passed with this continuation, so the resumed value travels only in
        // result.
        return this.collector.emit(null, this);
    }
}
