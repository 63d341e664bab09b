/*
 * Continuation for MappingCollector.emit. On resume it stores the result, sets the top bit of
 * resumeLabel (Integer.MIN_VALUE) and calls emit again with a null value and itself as the
 * continuation.
 */
package recording;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int resumeLabel;
    public final MappingCollector emitter;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.emitter = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
