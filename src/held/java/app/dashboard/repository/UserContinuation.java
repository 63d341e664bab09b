/*
 * Carries the paused state of UserRepositoryImpl.getUser_IoAF18A across suspension points. It
 * holds one saved value, the resume value and a step label, and on resumption it calls that method
 * again with this frame.
 */
package app.dashboard.repository;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserContinuation
extends ContinuationImpl {
    public Object savedArgument1;
    public Object result;
    public int label;
    public final UserRepositoryImpl this$0;

    public UserContinuation(UserRepositoryImpl userRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = userRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.getUser_IoAF18A(this);
        // When the call suspends again, the marker passes up unchanged; otherwise the user value
        // is boxed as a Result.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
