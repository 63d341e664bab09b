package app.garnolor;

import app.coroutines2.Continuation2;

/**
 * Suspend state for reportElapsedTime. The null arguments are read back from this frame on resume.
 */
public final class StateSyncContinuation extends Continuation2 {
    public StateSyncContinuation(RetrievalTimerViewModel retrievalTimerViewModel, Continuation2 completion) {
        super(completion);
        this.retrievalTimerViewModel = retrievalTimerViewModel;
    }

    public Object result;
    public int label;
    public final RetrievalTimerViewModel retrievalTimerViewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume rather than a new call.
        this.label |= Integer.MIN_VALUE;
        Object objReportElapsedTime = retrievalTimerViewModel.reportElapsedTime(null, null, null, this);
        return objReportElapsedTime;
    }
}
