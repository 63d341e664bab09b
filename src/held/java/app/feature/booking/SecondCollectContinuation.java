/*
 * Resumes DetectionCollector.emit by keeping the resume value in result, flagging resumeState and
 * calling emit with null and this object; the return is not boxed or checked.
 */
package app.feature.booking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@code DetectionCollector.emit}.
 */
public final class SecondCollectContinuation extends ContinuationImpl {
    public final app.chunk.DetectionCollector owner;
    public int resumeState;
    public Object result;

    public SecondCollectContinuation(app.chunk.DetectionCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the low bits, so a resumeState of 1 becomes -2147483647.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }

}
