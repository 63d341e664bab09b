/*
 * Resumes ClearStoredCodeUseCase.clearStoredCode, which takes no argument but this object, after
 * recording the resume value and flagging label.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/**
 * Continuation state for {@code ClearStoredCodeUseCase.clearStoredCode}.
 */
public final class HandlerContinuation extends ContinuationImpl {
    public final ClearStoredCodeUseCase owner;
    public Object result;
    public int label;

    public HandlerContinuation(ClearStoredCodeUseCase owner, Continuation completion) {
        // completion is the continuation the Kotlin runtime resumes once this frame finishes.
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = owner.clearStoredCode(this);
        // Results.box wraps every result that is not the suspension marker.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
