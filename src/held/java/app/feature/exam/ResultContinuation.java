/*
 * Holds the suspended state of ExamSessionManager.start. Each resume stores the value in result
 * and sets I$0's top bit. It then calls start with the owner, a null argument and this
 * continuation, returning the suspension marker untouched and otherwise Results.box of the
 * outcome.
 */
package app.feature.exam;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for [ExamSessionManager.start].
 */
public final class ResultContinuation extends ContinuationImpl {

    public final ExamSessionManager A$0;
    public Object result;
    public int I$0;

    public ResultContinuation(ExamSessionManager owner, Continuation completion) {
        super(completion);
        this.A$0 = owner;
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        this.I$0 |= Integer.MIN_VALUE;

        ExamSessionManager owner = this.A$0;
        Object obj = ExamSessionManager.start(owner, null, this);

        // A suspended call must return the marker itself, not a boxed copy, so it is checked
        // before boxing.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }

        return Results.box(obj);
    }
}
