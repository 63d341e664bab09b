/*
 * Continuation frame for the static isValueListed$suspendImpl, called on resume with the stored
 * repository, a null argument and this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.List;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendO extends ContinuationImpl {
    public List values;
    public Object result;
    public final TellaNoConfigRepository repository;
    public int label;

    public UploadSuspendO(TellaNoConfigRepository tellaNoConfigRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = tellaNoConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 0 becomes Integer.MIN_VALUE, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object isValueListed$suspendImpl = TellaNoConfigRepository.isValueListed$suspendImpl(this.repository, null, this);
        // Boxed through Results.box unless the call suspended.
        return isValueListed$suspendImpl == CoroutineSingletons.COROUTINE_SUSPENDED ? isValueListed$suspendImpl : Results.box(isValueListed$suspendImpl);
    }
}
