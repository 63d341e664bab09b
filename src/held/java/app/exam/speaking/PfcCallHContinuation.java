/*
 * Carries the state of a suspended GuidedVisualTaskLoader.loadVisualTask call. Each resume records
 * the outcome in result, flags label, and calls loadVisualTask again with this object as its
 * continuation.
 */
package app.exam.speaking;

import Fq.j;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PfcCallHContinuation extends ContinuationImpl {
    public GuidedVisualTaskLoader loader;
    public int label;
    public Object result;
    public final GuidedVisualTaskLoader repository;

    public PfcCallHContinuation(GuidedVisualTaskLoader guidedVisualTaskLoader, Continuation continuation) {
        super(continuation);
        this.repository = guidedVisualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadVisualTask = this.repository.loadVisualTask(null, null, null, null, this);
        // A finished value goes into a new j, while the suspension marker is returned untouched so
        // that the caller suspends too.
        return loadVisualTask == CoroutineSingletons.COROUTINE_SUSPENDED ? loadVisualTask : new j(loadVisualTask);
    }
}
