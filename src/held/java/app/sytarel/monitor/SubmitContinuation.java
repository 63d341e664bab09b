/*
 * Holds the state of a suspended AnalysisController.forwardEvent call. On resume it stores the
 * result, sets the sign bit of label to mark a resume, and calls forwardEvent again with null
 * arguments and itself.
 */
package app.sytarel.monitor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    public AnalysisController owner;
    public Object result;
    public int label;
    public final AnalysisController presenter;

    public SubmitContinuation(AnalysisController analysisController, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = analysisController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.forwardEvent(null, null, this);
    }
}
