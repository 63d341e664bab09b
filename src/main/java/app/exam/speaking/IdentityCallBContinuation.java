/*
 * Saves the state of a suspended IxdeVanHandler.submitAnswer call. On resume, invokeSuspend
 * records the outcome in result, flags label, and calls submitAnswer again with itself as the
 * continuation.
 */
package app.exam.speaking;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class IdentityCallBContinuation extends ContinuationImpl {
    /**
     * Its sign bit is set on each resume, so the called method can tell a re-entry from a first
     * call.
     */
    public int label;
    public Object result;
    public final IxdeVanHandler repository;

    public IdentityCallBContinuation(IxdeVanHandler ixdeVanHandler, Continuation continuation) {
        super(continuation);
        this.repository = ixdeVanHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object submitAnswer = this.repository.submitAnswer(null, this);
        // A finished value is wrapped in Result; the suspend marker is returned unwrapped.
        return submitAnswer == CoroutineSingletons.COROUTINE_SUSPENDED ? submitAnswer : Results.box(submitAnswer);
    }
}
