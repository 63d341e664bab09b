/*
 * Saves the state of a suspended ReadAloudHandler.retryAttempt call. On resume, invokeSuspend
 * records the outcome in result, flags label, and calls retryAttempt again with itself as the
 * continuation.
 */
package app.exam.speaking;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ConsentCallDContinuation extends ContinuationImpl {
    /**
     * Its sign bit is set on each resume, so the called method can tell a re-entry from a first
     * call.
     */
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallDContinuation(ReadAloudHandler readAloudHandler, Continuation continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object retryAttempt = this.repository.retryAttempt(null, this);
        // Only a finished value is wrapped in Result; the suspend marker goes back as is.
        return retryAttempt == CoroutineSingletons.COROUTINE_SUSPENDED ? retryAttempt : Results.box(retryAttempt);
    }
}
