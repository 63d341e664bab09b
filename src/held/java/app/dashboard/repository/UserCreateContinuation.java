/*
 * Keeps the paused state of UserRepositoryImpl.getOrCreateUser_0E7RQCE: two saved arguments, a
 * UserDto, the resume value and a step label. Resuming calls that method again with null for both
 * arguments and this frame.
 */
package app.dashboard.repository;

import com.valviren.mpp.data.dtos.authentication.UserDto;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserCreateContinuation
extends ContinuationImpl {
    public Object savedArgument1;
    public Object savedArgument2;
    public UserDto userDto;
    public Object result;
    public int label;
    public final UserRepositoryImpl this$0;

    public UserCreateContinuation(UserRepositoryImpl userRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = userRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.getOrCreateUser_0E7RQCE(null, null, this);
        // A COROUTINE_SUSPENDED return is passed straight through. Any other value is wrapped in a
        // kotlin Result.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
