/*
 * Resumes ReviewRequestRepository.saveReviewRequest with a null argument and this object, then
 * post-processes whatever that call returns.
 */
package app.manifest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for ReviewRequestRepository.saveReviewRequest; wraps the finished value in a result.
public final class ContinuationO extends ContinuationImpl {
    public final ReviewRequestRepository owner;
    public Object result;
    public int label;

    public ContinuationO(ReviewRequestRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveReviewRequest = this.owner.saveReviewRequest(null, this);
        // The suspension marker must go back unwrapped, or the caller would take it as a finished
        // value instead of suspending; only a real result is wrapped in a new Fq.j.
        if (saveReviewRequest == Lq.a_2.COROUTINE_SUSPENDED) {
            return saveReviewRequest;
        }
        return new Fq.j(saveReviewRequest);
    }
}
