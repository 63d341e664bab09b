/*
 * Resumes ConnectCodeRepositoryImpl.lookupConnectCode: the value passed to invokeSuspend is kept
 * in result, and the lookup is re-entered with three null arguments and this object.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/**
 * Continuation state for {@code ConnectCodeRepositoryImpl.lookupConnectCode}.
 */
public final class FlushContinuation extends ContinuationImpl {
    public final ConnectCodeRepositoryImpl owner;
    public Object result;
    public int label;

    public FlushContinuation(ConnectCodeRepositoryImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = owner.lookupConnectCode(null, null, null, this);
        // A COROUTINE_SUSPENDED return is passed on unchanged so the caller suspends as well;
        // anything else is wrapped with Results.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
