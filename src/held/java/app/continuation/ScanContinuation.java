/*
 * Resumes ConnectCodeRepositoryImpl.getActiveCode, whose only argument is this object, after
 * keeping the resume value in result and flagging label.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/**
 * Continuation state for {@code ConnectCodeRepositoryImpl.getActiveCode}.
 */
public final class ScanContinuation extends ContinuationImpl {
    public final ConnectCodeRepositoryImpl owner;
    public Object result;
    public int label;

    public ScanContinuation(ConnectCodeRepositoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE is idempotent, so resuming twice leaves label the same; a 1
        // becomes -2147483647.
        label |= Integer.MIN_VALUE;
        Object res = owner.getActiveCode(this);
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
