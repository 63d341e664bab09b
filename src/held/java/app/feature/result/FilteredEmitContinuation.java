/*
 * Continuation for MappingCollector.emit: when resumed, it stores the value, sets bit 31 of flags,
 * calls emit again with null and itself, and then returns Unit.INSTANCE.
 */
package app.feature.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Resumes MappingCollector.emit after a suspension and completes with Unit.
public final class FilteredEmitContinuation extends ContinuationImpl {

    public Object value;
    public int flags;
    public final MappingCollector collector;

    public FilteredEmitContinuation(MappingCollector collector, Continuation cont) {
        super(cont);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        // What emit returns is dropped here, so the completion receives Unit from this method
        // rather than emit's result.
        collector.emit(null, this);
        return Unit.INSTANCE;
    }
}
