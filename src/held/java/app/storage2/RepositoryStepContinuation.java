/*
 * Resumption frame for ExamSessionRepository.initialize. invokeSuspend stores the resumed value
 * and re-enters initialize with two null arguments and this frame.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class RepositoryStepContinuation extends ContinuationImpl {
    public final ExamSessionRepository repository;
    public Object result;
    public int state;

    public RepositoryStepContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object initialize = this.repository.initialize(null, null, this);
        // COROUTINE_SUSPENDED is returned bare; a finished result is wrapped in a new Result.
        return initialize == CoroutineSingletons.COROUTINE_SUSPENDED ? initialize : new Result(initialize);
    }
}
