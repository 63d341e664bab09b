/*
 * Keeps the paused state of UserRepositoryImpl.updateProfiling_gIAlu_s: a saved repository, one
 * saved argument, the resume value and a step label. On resumption it re-enters that method with a
 * null argument and this frame.
 */
package app.dashboard.repository;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfilingContinuation
extends ContinuationImpl {
    public UserRepositoryImpl savedRepository;
    public Object savedArgument1;
    public Object result;
    public int label;
    public final UserRepositoryImpl this$0;

    public ProfilingContinuation(UserRepositoryImpl userRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = userRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.updateProfiling_gIAlu_s(null, this);
        // The suspension marker is returned as it is; any finished value is wrapped in a kotlin
        // Result.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
