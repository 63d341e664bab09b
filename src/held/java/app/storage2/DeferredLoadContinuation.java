/*
 * Resumption frame for ExamSessionRepository.getDeferredOrNull. On resume it stores the incoming
 * value, sets the sign bit of state, and calls getDeferredOrNull with null, false and this frame.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

import java.util.List;

import kotlinx.coroutines.Deferred;

public final class DeferredLoadContinuation extends ContinuationImpl {
    public List items;
    public Deferred pending;
    public ExamSessionRepository repository;
    public final ExamSessionRepository repository2;
    public Object result;
    public int state;

    public DeferredLoadContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository2 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object deferredOrNull = this.repository2.getDeferredOrNull(null, false, this);
        // Only a completed value is wrapped in a new Result; the suspension marker is passed
        // through unchanged.
        return deferredOrNull == CoroutineSingletons.COROUTINE_SUSPENDED ? deferredOrNull : new Result(deferredOrNull);
    }
}
