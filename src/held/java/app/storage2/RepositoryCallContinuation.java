/*
 * Resumption frame for the static ExamSessionRepository.sendLogs. invokeSuspend records the
 * resumed value, sets the sign bit of state, and returns sendLogs' result for the repository and
 * this frame without wrapping.
 */
package app.storage2;

import coroutines.ContinuationImpl;

public final class RepositoryCallContinuation extends ContinuationImpl {
    public final ExamSessionRepository repository;
    public Object result;
    public int state;

    public RepositoryCallContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ExamSessionRepository.sendLogs(this.repository, this);
    }
}
