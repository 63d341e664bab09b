/*
 * Resumes UserDetailsUpdater.updateUserDetails by storing the incoming value, flagging label and
 * calling that method again with itself as the continuation; null fills its other two arguments.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/**
 * Continuation state for {@code UserDetailsUpdater.updateUserDetails}.
 */
public final class CloseContinuation extends ContinuationImpl {
    public final app.continuation.UserDetailsUpdater owner;
    public Object result;
    public int label;

    public CloseContinuation(app.continuation.UserDetailsUpdater owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the low bits, so a label of 1 becomes Integer.MIN_VALUE
        // | 1.
        label |= Integer.MIN_VALUE;
        Object res = owner.updateUserDetails(null, null, this);
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
