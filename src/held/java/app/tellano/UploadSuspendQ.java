/*
 * Continuation frame for the use case's invoke_IoAF18A, which invokeSuspend calls again with this
 * frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendQ extends ContinuationImpl {
    public Object result;
    public final TellaNoSkipFlagUseCase useCase;
    public int label;

    public UploadSuspendQ(TellaNoSkipFlagUseCase tellaNoSkipFlagUseCase, Continuation continuationImpl) {
        super(continuationImpl);
        this.useCase = tellaNoSkipFlagUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object invoke_IoAF18A = this.useCase.invoke_IoAF18A(this);
        // Marker passed up as is, other results boxed.
        return invoke_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke_IoAF18A : Results.box(invoke_IoAF18A);
    }
}
