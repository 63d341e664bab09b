/*
 * Keeps the paused state of UserRepositoryImpl.clearStoredData_gIAlu_s. It holds a saved
 * repository, the resume value and a step label, and on resumption it calls that method again with
 * this frame.
 */
package app.dashboard.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearDataContinuation
extends ContinuationImpl {
    public UserRepositoryImpl savedRepository;
    public Object result;
    public int label;
    public final UserRepositoryImpl this$0;

    public ClearDataContinuation(UserRepositoryImpl userRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.clearStoredData_gIAlu_s(null, this);
        // A COROUTINE_SUSPENDED marker goes straight back up unchanged. Any other value is boxed
        // as a kotlin Result for the caller.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
