/*
 * Resumption object for ExamSessionManager.loadList. invokeSuspend saves the value, sets the sign
 * bit of label and calls the static loadList with the manager and itself, returning that call's
 * result directly.
 */
package app.feature.exam;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

/**
 * Continuation for [ExamSessionManager.loadList].
 */
public final class ListContinuation extends ContinuationImpl {

    public ArrayList L$0;
    public Object L$1;
    public final ExamSessionManager this$0;
    public Object result;
    public int label;

    public ListContinuation(ExamSessionManager manager, Continuation completion) {
        super(completion);
        this.this$0 = manager;
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        this.label |= Integer.MIN_VALUE;
        return ExamSessionManager.loadList(this.this$0, this);
    }
}
