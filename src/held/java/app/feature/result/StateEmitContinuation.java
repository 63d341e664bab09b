/*
 * Continuation for MappingCollector.emit whose invokeSuspend saves the resumed value, sets bit 31
 * of flags, and calls emit again with null and itself.
 */
package app.feature.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

// Resumes MappingCollector.emit after a suspension.
public final class StateEmitContinuation extends ContinuationImpl {

    public Object value;
    public int flags;
    public final MappingCollector collector;

    public StateEmitContinuation(MappingCollector collector, Continuation cont) {
        super(cont);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        // Whatever emit returns, including a suspension marker, is handed back unchanged.
        return collector.emit(null, this);
    }
}
