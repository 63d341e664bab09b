/*
 * Resumption frame for MappingCollector.emit. When resumed it keeps the value in result, marks
 * state with its sign bit and calls emit again with null and itself, passing emit's result back
 * untouched.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdEmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MappingCollector collector;

    public ThirdEmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
