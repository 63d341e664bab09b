/*
 * Continuation frame for the static fetchConfigCopy$suspendImpl, which gets the stored repository
 * and this frame on resume.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UploadSuspendK extends ContinuationImpl {
    public Object result;
    public final TellaNoConfigRepository repository;
    public int label;

    public UploadSuspendK(TellaNoConfigRepository tellaNoConfigRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = tellaNoConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever comes back, suspension marker included, is returned without boxing.
        return TellaNoConfigRepository.fetchConfigCopy$suspendImpl(this.repository, this);
    }
}
