/*
 * Resumption frame for ExamSessionRepository.clearStoredData_gIAlu_s. invokeSuspend saves the
 * resumed value and re-enters the method with a null argument and this frame as continuation.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class ClearStoredDataContinuation extends ContinuationImpl {
    public final ExamSessionRepository repository;
    public ExamSessionRepository repository2;
    public Object result;
    public int state;

    public ClearStoredDataContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object clearResult = this.repository.clearStoredData_gIAlu_s(null, this);
        // A finished result is wrapped in a new Result; COROUTINE_SUSPENDED is returned bare so
        // the caller keeps waiting.
        return clearResult == CoroutineSingletons.COROUTINE_SUSPENDED ? clearResult : new Result(clearResult);
    }
}
