/*
 * Resumes ConnectCodeRepositoryImpl.storeConnectInfo by recording the resume value, flagging label
 * and calling storeConnectInfo again with two null arguments and itself as the continuation.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/** Continuation state for {@code ConnectCodeRepositoryImpl.storeConnectInfo}. */
public final class WriteContinuation extends ContinuationImpl {
    public final ConnectCodeRepositoryImpl owner;
    public Object result;
    public int label;

    public WriteContinuation(ConnectCodeRepositoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = owner.storeConnectInfo(null, null, this);
        // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend too; other results pass
        // through Results.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
