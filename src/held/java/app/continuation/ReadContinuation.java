package app.continuation;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;
import result.Result;

/** Continuation state for {@code ConnectCodeRepositoryImpl.updateUser}. */
public final class ReadContinuation extends Continuation2 {
    public final ConnectCodeRepositoryImpl owner;
    public Object result;
    public int label;

    public ReadContinuation(ConnectCodeRepositoryImpl owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; updateUser then takes its state from here, not from the
        // null arguments.
        label |= Integer.MIN_VALUE;
        Object res = owner.updateUser(null, null, this);
        // Only suspension is returned bare; any finished value becomes a Result.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : new Result(res);
    }

}
