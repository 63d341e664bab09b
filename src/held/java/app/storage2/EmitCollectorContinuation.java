/*
 * Resumption frame for ResultCollector.emit. invokeSuspend keeps the resumed value in result, sets
 * the sign bit of state, and re-enters emit with a null value and this frame, returning emit's
 * result unboxed.
 */
package app.storage2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import feature.ResultCollector;

import kotlin.coroutines.Continuation;

public final class EmitCollectorContinuation extends ContinuationImpl {
    public Object result;
    public final ResultCollector collector;
    public int state;

    public EmitCollectorContinuation(ResultCollector resultCollector, Continuation continuation) {
        super(continuation);
        this.collector = resultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
