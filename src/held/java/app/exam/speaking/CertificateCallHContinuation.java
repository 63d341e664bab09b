/*
 * Carries the state of a suspended GuidedTextualTaskLoader.loadTextualTask call. Each resume
 * records the outcome in result, flags label, and calls loadTextualTask again with this object as
 * its continuation.
 */
package app.exam.speaking;

import Fq.j;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CertificateCallHContinuation extends ContinuationImpl {
    public GuidedTextualTaskLoader loader;
    public int label;
    public Object result;
    public final GuidedTextualTaskLoader repository;

    public CertificateCallHContinuation(GuidedTextualTaskLoader guidedTextualTaskLoader, Continuation continuation) {
        super(continuation);
        this.repository = guidedTextualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadTextualTask = this.repository.loadTextualTask(null, null, null, null, this);
        // A finished value goes into a new j, while the suspension marker is returned untouched so
        // that the caller suspends too.
        return loadTextualTask == CoroutineSingletons.COROUTINE_SUSPENDED ? loadTextualTask : new j(loadTextualTask);
    }
}
