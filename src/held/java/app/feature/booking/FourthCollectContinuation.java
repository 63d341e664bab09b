/*
 * Calls DetectionCollector.emit again when resumed, passing null and itself once the resume value
 * is stored; whatever emit returns goes straight back with no boxing.
 */
package app.feature.booking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@code DetectionCollector.emit}.
 */
public final class FourthCollectContinuation extends ContinuationImpl {
    public final app.chunk.DetectionCollector owner;
    public int resumeState;
    public Object result;

    public FourthCollectContinuation(app.chunk.DetectionCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Idempotent: OR-ing the sign bit a second time leaves resumeState unchanged.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }

}
