/*
 * Saves the state of a suspended IxdeVanHandler.evaluateAnswer call. On resume, invokeSuspend
 * records the outcome in result, flags label, and calls evaluateAnswer again with itself as the
 * continuation.
 */
package app.exam.speaking;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class IdentityCallEContinuation extends ContinuationImpl {
    /**
     * Its sign bit is set on each resume, so the called method can tell a re-entry from a first
     * call.
     */
    public int label;
    public Object result;
    public final IxdeVanHandler repository;

    public IdentityCallEContinuation(IxdeVanHandler ixdeVanHandler, Continuation continuation) {
        super(continuation);
        this.repository = ixdeVanHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object evaluateAnswer = this.repository.evaluateAnswer(null, this);
        // A finished value is wrapped in Result; the suspend marker is returned unwrapped.
        return evaluateAnswer == CoroutineSingletons.COROUTINE_SUSPENDED ? evaluateAnswer : Results.box(evaluateAnswer);
    }
}
