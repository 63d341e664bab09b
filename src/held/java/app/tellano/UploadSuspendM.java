/*
 * Continuation frame for the repository's fetchConfig_IoAF18A, re-entered with only this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendM extends ContinuationImpl {
    public Object result;
    public final TellaNoConfigRepository repository;
    public int label;

    public UploadSuspendM(TellaNoConfigRepository tellaNoConfigRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = tellaNoConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Top bit added, low bits kept: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object fetchConfig_IoAF18A = this.repository.fetchConfig_IoAF18A(this);
        // Suspension marker returned as is; a finished value is boxed through Results.box.
        return fetchConfig_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchConfig_IoAF18A : Results.box(fetchConfig_IoAF18A);
    }
}
