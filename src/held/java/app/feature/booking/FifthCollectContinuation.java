/*
 * Re-enters DetectionCollector.emit on resumption with a null value and this object, after saving
 * the resume value; emit's return value, including the suspension marker, is passed back unboxed.
 */
package app.feature.booking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@code DetectionCollector.emit}.
 */
public final class FifthCollectContinuation extends ContinuationImpl {
    public final app.chunk.DetectionCollector owner;
    public int resumeState;
    public Object result;

    public FifthCollectContinuation(app.chunk.DetectionCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, e.g. 4 becomes Integer.MIN_VALUE | 4.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }

}
