/*
 * Resumption frame for ExamSessionRepository.restoreExam. restoreExam takes only a continuation,
 * so invokeSuspend stores the resumed value and calls it with this frame alone.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import examdata.ExamSource;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class LoadSourceContinuation extends ContinuationImpl {
    public ExamSessionRepository repository2;
    public ExamSource source;
    public Object result;
    public final ExamSessionRepository repository;
    public int state;

    public LoadSourceContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object restoreExam = this.repository.restoreExam(this);
        // COROUTINE_SUSPENDED goes back bare; any other outcome is wrapped in a new Result.
        return restoreExam == CoroutineSingletons.COROUTINE_SUSPENDED ? restoreExam : new Result(restoreExam);
    }
}
