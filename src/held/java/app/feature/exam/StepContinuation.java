/*
 * Resumption object for ExamSessionManager.step. invokeSuspend keeps the resumed value in result,
 * ORs Integer.MIN_VALUE into label, and returns whatever the static step call with the manager and
 * itself yields.
 */
package app.feature.exam;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for [ExamSessionManager.step].
 */
public final class StepContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ExamSessionManager this$0;
    public Object L$0;
    public Object L$1;

    public StepContinuation(ExamSessionManager manager, Continuation completion) {
        super(completion);
        this.this$0 = manager;
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        this.label |= Integer.MIN_VALUE;
        return ExamSessionManager.step(this.this$0, this);
    }
}
