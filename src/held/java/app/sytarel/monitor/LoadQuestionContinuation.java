/*
 * Holds the state of a suspended AnalysisController.loadQuestion call: the presenter, plus slots
 * for a key, an AudioClip and the resumed result.
 */
package app.sytarel.monitor;

import app.filecache.AudioClip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadQuestionContinuation extends ContinuationImpl {
    public AnalysisController savedPresenter;
    public String key;
    public AudioClip target;
    public Object result;
    public final AnalysisController presenter;
    public int label;

    public LoadQuestionContinuation(AnalysisController analysisController, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = analysisController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the next call as a resume, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        // Passes null for the other arguments and this object as the continuation.
        return AnalysisController.loadQuestion(this.presenter, null, null, this);
    }
}
