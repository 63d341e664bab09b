/*
 * Holds the state of a suspended UserService.deleteUser call, keeping the DeleteUserDto and the
 * resumed value, and calls deleteUser again once resumed.
 */
package app.certificate5;

import com.valviren.mpp.data.dtos.account.DeleteUserDto;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteUserContinuation extends ContinuationImpl {
    public Object holder;
    public DeleteUserDto request;
    public Object result;
    public int label;
    public final UserService service;

    public DeleteUserContinuation(UserService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label marks a resumption. COROUTINE_SUSPENDED is handed back unchanged,
        // and any other result is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.deleteUser(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
