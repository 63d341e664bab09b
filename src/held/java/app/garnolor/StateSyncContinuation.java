/*
 * Continuation that resumes RetrievalTimerViewModel.reportElapsedTime by storing the incoming
 * result, setting the top bit of label and calling the method again with three null arguments and
 * itself.
 */
package app.garnolor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateSyncContinuation extends ContinuationImpl {
    public StateSyncContinuation(RetrievalTimerViewModel retrievalTimerViewModel, Continuation completion) {
        super(completion);
        this.retrievalTimerViewModel = retrievalTimerViewModel;
    }

    public Object result;
    public int label;
    public final RetrievalTimerViewModel retrievalTimerViewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The three nulls are passed because the resumed state is read from this object rather
        // than from fresh arguments.
        Object objReportElapsedTime = retrievalTimerViewModel.reportElapsedTime(null, null, null, this);
        return objReportElapsedTime;
    }
}
