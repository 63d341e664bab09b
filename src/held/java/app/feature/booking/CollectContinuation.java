/*
 * Resumes DetectionCollector.emit by storing the resume value, flagging resumeState and calling
 * emit with null and itself, returning whatever emit returns without boxing.
 */
package app.feature.booking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@code DetectionCollector.emit}.
 */
public final class CollectContinuation extends ContinuationImpl {
    public final app.chunk.DetectionCollector owner;
    public int resumeState;
    public Object result;

    public CollectContinuation(app.chunk.DetectionCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the low bits and sets the sign bit, so 1 becomes Integer.MIN_VALUE | 1.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }

}
