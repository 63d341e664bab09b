package app.continuation;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;
import result.Result;

/**
 * Continuation state for {@code ConnectCodeRepositoryImpl.lookupConnectCode}.
 */
public final class FlushContinuation extends Continuation2 {
    public final ConnectCodeRepositoryImpl owner;
    public Object result;
    public int label;

    public FlushContinuation(ConnectCodeRepositoryImpl owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; the three null arguments are placeholders because the state
        // lives in this object.
        label |= Integer.MIN_VALUE;
        Object res = owner.lookupConnectCode(null, null, null, this);
        // The suspension marker passes through; any other value is wrapped in a Result.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : new Result(res);
    }

}
