/*
 * Resumption frame for ExamSessionRepository.sync. invokeSuspend saves the incoming value, sets
 * the sign bit of state, and calls sync with two null arguments and this frame.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import recording.RecordingMode;
import runtime.Result;

public final class SyncContinuation extends ContinuationImpl {
    public String key;
    public final ExamSessionRepository repository;
    public ExamSessionRepository repository2;
    public Object result;
    public int state;
    public RecordingMode value;

    public SyncContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object sync = this.repository.sync(null, null, this);
        // The suspension marker passes straight back, while a completed value is wrapped in a new
        // Result.
        return sync == CoroutineSingletons.COROUTINE_SUSPENDED ? sync : new Result(sync);
    }
}
