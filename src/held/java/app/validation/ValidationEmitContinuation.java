/*
 * A continuation that keeps a resumed result and calls the collector's emit again with itself, so
 * emit can continue from its suspension point.
 */
package app.validation;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidationEmitContinuation extends ContinuationImpl {
    public Object result;

    public final FlowMapper collector;

    public int label;

    public ValidationEmitContinuation(FlowMapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags the next emit call as a resumption.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
