/*
 * Saves the state of a suspended GuidedTextualTaskLoader.loadStageE call. On resume, invokeSuspend
 * stores the outcome in result, flags label, and calls loadStageE again with itself as the
 * continuation.
 */
package app.exam.speaking;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CertificateCallEContinuation extends ContinuationImpl {
    /**
     * Its sign bit is set on every resume, and the called method can test it to tell a re-entry
     * from a first call.
     */
    public int label;
    public Object result;
    public final GuidedTextualTaskLoader repository;

    public CertificateCallEContinuation(GuidedTextualTaskLoader guidedTextualTaskLoader, Continuation continuation) {
        super(continuation);
        this.repository = guidedTextualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadStageE = this.repository.loadStageE(null, this);
        // A finished value is wrapped in Result; the suspend marker is returned unwrapped.
        return loadStageE == CoroutineSingletons.COROUTINE_SUSPENDED ? loadStageE : Results.box(loadStageE);
    }
}
