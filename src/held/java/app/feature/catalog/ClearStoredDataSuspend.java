/*
 * Continuation frame for the repository's clearStoredData_gIAlu_s; on resume it calls that method
 * again with a null first argument and this frame as its continuation.
 */
package app.feature.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearStoredDataSuspend extends ContinuationImpl {
    public final ConnectCodeRepository repository;
    public Object result;
    public int label;

    public ClearStoredDataSuspend(ConnectCodeRepository connectCodeRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the state bits: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object clearStoredData_gIAlu_s = this.repository.clearStoredData_gIAlu_s(null, this);
        // The suspension marker passes up unchanged; a finished value is first given to
        // Results.box.
        return clearStoredData_gIAlu_s == CoroutineSingletons.COROUTINE_SUSPENDED ? clearStoredData_gIAlu_s : Results.box(clearStoredData_gIAlu_s);
    }
}
