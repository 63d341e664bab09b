/*
 * On resume, saves the incoming value, marks resumeState and re-enters DetectionCollector.emit
 * with null and itself, handing back emit's result exactly as returned.
 */
package app.feature.booking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@code DetectionCollector.emit}.
 */
public final class ThirdCollectContinuation extends ContinuationImpl {
    public final app.chunk.DetectionCollector owner;
    public int resumeState;
    public Object result;

    public ThirdCollectContinuation(app.chunk.DetectionCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and leaves the lower 31 bits as they were.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }

}
