/*
 * Saves the state of a suspended ReadAloudHandler.startSession call. On resume, invokeSuspend
 * records the outcome in result, flags label, and re-enters startSession with this object.
 */
package app.exam.speaking;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ConsentCallAContinuation extends ContinuationImpl {
    /**
     * Set with its sign bit on each resume, so the called method can tell a re-entry from a first
     * call.
     */
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallAContinuation(ReadAloudHandler readAloudHandler, Continuation continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object startSession = this.repository.startSession(null, this);
        // A finished value is boxed by Results, while the suspension marker passes through
        // unchanged.
        return startSession == CoroutineSingletons.COROUTINE_SUSPENDED ? startSession : Results.box(startSession);
    }
}
