/*
 * Continuation for MappingCollector.emit: it keeps the resumed value, ORs bit 31 into flags,
 * re-enters emit with null and this object, and then answers Unit.INSTANCE.
 */
package app.feature.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Resumes MappingCollector.emit after a suspension and completes with Unit.
public final class MappedEmitContinuation extends ContinuationImpl {

    public Object value;
    public int flags;
    public final MappingCollector collector;

    public MappedEmitContinuation(MappingCollector collector, Continuation cont) {
        super(cont);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        // The result of emit is not passed on, so Unit is what invokeSuspend hands back in every
        // non-throwing case.
        collector.emit(null, this);
        return Unit.INSTANCE;
    }
}
