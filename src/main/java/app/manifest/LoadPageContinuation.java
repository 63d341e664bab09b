/*
 * Resumes ReviewRequestRepository.clearCriteriaDescription, which takes only a continuation, so
 * resuming just stores the value, flags label and calls it again with this object.
 */
package app.manifest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for ReviewRequestRepository.clearCriteriaDescription.
public final class LoadPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReviewRequestRepository owner;

    public LoadPageContinuation(ReviewRequestRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the low bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearCriteriaDescription(this);
    }
}
