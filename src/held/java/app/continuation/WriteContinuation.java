package app.continuation;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;
import result.Result;

/** Continuation state for {@code ConnectCodeRepositoryImpl.storeConnectInfo}. */
public final class WriteContinuation extends Continuation2 {
    public final ConnectCodeRepositoryImpl owner;
    public Object result;
    public int label;

    public WriteContinuation(ConnectCodeRepositoryImpl owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks re-entry, so storeConnectInfo ignores the null arguments and
        // continues from this state.
        label |= Integer.MIN_VALUE;
        Object res = owner.storeConnectInfo(null, null, this);
        // The suspension marker is returned unwrapped; any result is wrapped.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : new Result(res);
    }

}
