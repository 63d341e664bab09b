/*
 * Saves the state of a suspended GuidedVisualTaskLoader.loadStageB call. On resume, invokeSuspend
 * records the outcome in result, flags label, and calls loadStageB again with itself as the
 * continuation.
 */
package app.exam.speaking;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PfcCallBContinuation extends ContinuationImpl {
    /**
     * Its sign bit is set on each resume, so the called method can tell a re-entry from a first
     * call.
     */
    public int label;
    public Object result;
    public final GuidedVisualTaskLoader repository;

    public PfcCallBContinuation(GuidedVisualTaskLoader guidedVisualTaskLoader, Continuation continuation) {
        super(continuation);
        this.repository = guidedVisualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadStageB = this.repository.loadStageB(null, this);
        // A finished value is wrapped in Result; the suspend marker is returned unwrapped.
        return loadStageB == CoroutineSingletons.COROUTINE_SUSPENDED ? loadStageB : Results.box(loadStageB);
    }
}
