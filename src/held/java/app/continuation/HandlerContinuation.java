package app.continuation;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;
import result.Result;

/**
 * Continuation state for {@code ClearStoredCodeUseCase.clearStoredCode}.
 */
public final class HandlerContinuation extends Continuation2 {
    public final ClearStoredCodeUseCase owner;
    public Object result;
    public int label;

    public HandlerContinuation(ClearStoredCodeUseCase owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume so clearStoredCode reuses this object instead of starting
        // fresh.
        label |= Integer.MIN_VALUE;
        Object res = owner.clearStoredCode(this);
        // Suspension is reported as-is; any completed value is wrapped in a Result.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : new Result(res);
    }

}
