package app.continuation;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;
import result.Result;

/**
 * Continuation state for {@code ConnectCodeRepositoryImpl.getActiveCode}.
 */
public final class ScanContinuation extends Continuation2 {
    public final ConnectCodeRepositoryImpl owner;
    public Object result;
    public int label;

    public ScanContinuation(ConnectCodeRepositoryImpl owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry, so getActiveCode continues from the saved label.
        label |= Integer.MIN_VALUE;
        Object res = owner.getActiveCode(this);
        // The suspension marker passes through; any other outcome is wrapped in a Result.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : new Result(res);
    }

}
