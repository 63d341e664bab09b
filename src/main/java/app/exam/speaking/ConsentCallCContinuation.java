/*
 * Saves the state of a suspended ReadAloudHandler.evaluateAnswer call. On resume, invokeSuspend
 * records the outcome in result, flags label, and calls evaluateAnswer again with itself as the
 * continuation.
 */
package app.exam.speaking;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ConsentCallCContinuation extends ContinuationImpl {
    /**
     * Its sign bit is set on each resume, so the called method can tell a re-entry from a first
     * call.
     */
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallCContinuation(ReadAloudHandler readAloudHandler, Continuation continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object evaluateAnswer = this.repository.evaluateAnswer(null, this);
        // Only a finished value is wrapped in Result; the suspend marker goes back as is.
        return evaluateAnswer == CoroutineSingletons.COROUTINE_SUSPENDED ? evaluateAnswer : Results.box(evaluateAnswer);
    }
}
