/*
 * Resumption frame for ExamSessionRepository.loadExamData. invokeSuspend stores the resumed value
 * and re-enters loadExamData with null and this frame.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class ReadContinuation extends ContinuationImpl {
    public final ExamSessionRepository repository;
    public Object result;
    public int state;

    public ReadContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object loadExamData = this.repository.loadExamData(null, this);
        // A finished value is wrapped in a new Result; the suspension marker is not.
        return loadExamData == CoroutineSingletons.COROUTINE_SUSPENDED ? loadExamData : new Result(loadExamData);
    }
}
