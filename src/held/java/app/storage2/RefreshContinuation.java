/*
 * Resumption frame for ExamSessionRepository.refresh. On resume it records the value and calls
 * refresh with two null arguments and this frame.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class RefreshContinuation extends ContinuationImpl {
    public final ExamSessionRepository repository;
    public Object result;
    public int state;

    public RefreshContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object refresh = this.repository.refresh(null, null, this);
        // Only a non-suspended result is wrapped in a new Result before it is returned.
        return refresh == CoroutineSingletons.COROUTINE_SUSPENDED ? refresh : new Result(refresh);
    }
}
