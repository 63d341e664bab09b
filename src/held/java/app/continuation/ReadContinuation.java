/*
 * Resumes ConnectCodeRepositoryImpl.updateUser: the resume value goes into result, label gets its
 * sign bit set, and updateUser runs again with two nulls and this object.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/** Continuation state for {@code ConnectCodeRepositoryImpl.updateUser}. */
public final class ReadContinuation extends ContinuationImpl {
    public final ConnectCodeRepositoryImpl owner;
    public Object result;
    public int label;

    public ReadContinuation(ConnectCodeRepositoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = owner.updateUser(null, null, this);
        // The suspension marker is returned as is; any other value is boxed by Results.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
