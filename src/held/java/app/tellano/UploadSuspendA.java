/*
 * Continuation frame for the use case's clear_IoAF18A; invokeSuspend re-enters that method with
 * this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendA extends ContinuationImpl {
    public final ClearStoredDataUseCase useCase;
    public Object result;
    public int label;

    public UploadSuspendA(ClearStoredDataUseCase clearStoredDataUseCase, Continuation continuationImpl) {
        super(continuationImpl);
        this.useCase = clearStoredDataUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit; label 1 turns into -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object clear_IoAF18A = this.useCase.clear_IoAF18A(this);
        // Boxes through Results.box unless the call suspended again.
        return clear_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? clear_IoAF18A : Results.box(clear_IoAF18A);
    }
}
