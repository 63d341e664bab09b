/*
 * Resumes ExamSessionManager.applyFlag. The incoming value is saved in result and the top bit of
 * I$0 is set. The static applyFlag is then called with the owner, false and this continuation, and
 * its return value is passed back as is, with no unboxing.
 */
package app.feature.exam;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for [ExamSessionManager.applyFlag].
 */
public final class FlagContinuation extends ContinuationImpl {

    public final ExamSessionManager B$0;
    public Object L$0;
    public Object result;
    public int I$0;
    public boolean Z$0;

    public FlagContinuation(ExamSessionManager owner, Continuation completion) {
        super(completion);
        this.B$0 = owner;
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        this.I$0 |= Integer.MIN_VALUE;

        ExamSessionManager owner = this.B$0;
        Object obj = ExamSessionManager.applyFlag(owner, false, this);
        return obj;
    }
}
