/*
 * Carries the paused state of UserRepositoryImpl.deleteAccount_IoAF18A across suspension. It holds
 * two saved values, the resume value and a step label, and on resumption it re-runs that method
 * with this frame.
 */
package app.dashboard.repository;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation
extends ContinuationImpl {
    public Object savedArgument1;
    public Object savedArgument2;
    public Object result;
    public int label;
    public final UserRepositoryImpl this$0;

    public DeleteAccountContinuation(UserRepositoryImpl userRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = userRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.deleteAccount_IoAF18A(this);
        // Only a real result is wrapped in Result; the suspension marker must pass unwrapped so
        // the caller also suspends.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
