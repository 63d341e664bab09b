/*
 * Saves the state of a suspended GuidedVisualTaskLoader.loadStageD call. On resume, invokeSuspend
 * records the outcome in result, flags label, and calls loadStageD again with itself as the
 * continuation.
 */
package app.exam.speaking;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PfcCallDContinuation extends ContinuationImpl {
    /**
     * Its sign bit is set on each resume, so the called method can tell a re-entry from a first
     * call.
     */
    public int label;
    public Object result;
    public final GuidedVisualTaskLoader repository;

    public PfcCallDContinuation(GuidedVisualTaskLoader guidedVisualTaskLoader, Continuation continuation) {
        super(continuation);
        this.repository = guidedVisualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadStageD = this.repository.loadStageD(null, this);
        // A finished value is wrapped in Result; the suspend marker is returned unwrapped.
        return loadStageD == CoroutineSingletons.COROUTINE_SUSPENDED ? loadStageD : Results.box(loadStageD);
    }
}
