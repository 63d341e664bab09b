/*
 * Holds the state of a suspended UserService.updateUser call, keeping a UserDto and the resumed
 * value, and calls updateUser again on resumption.
 */
package app.certificate5;

import com.valviren.mpp.data.dtos.authentication.UserDto;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserFetchContinuation extends ContinuationImpl {
    public Object holder;
    public UserDto user;
    public Object result;
    public int label;
    public final UserService service;

    public UserFetchContinuation(UserService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks this as a resumption. The suspension marker is returned
        // unchanged, and any finished value is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.updateUser(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
