/*
 * A continuation that records a resumed result and calls the collector's emit again with itself,
 * so emit can pick up where it suspended.
 */
package app.dashboard.offers;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OffersEmitContinuation extends ContinuationImpl {
    public Object result;

    public final FlowMapper collector;

    public int label;

    public OffersEmitContinuation(FlowMapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call to emit as a resumption.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
