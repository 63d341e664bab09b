/*
 * Resumes MappingCollector.emit through the Kotlin ContinuationImpl base: invokeSuspend keeps the
 * resumed value in result, flags label and calls emit with a null value and this object.
 */
package engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.feature.result.MappingCollector;

import kotlin.coroutines.Continuation;

// Suspended state of MappingCollector.emit.
public final class ListEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final MappingCollector this$0;

    public ListEmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return of emit is passed on unwrapped, suspended marker included.
        return this.this$0.emit(null, this);
    }
}
