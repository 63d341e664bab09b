/*
 * Keeps the state of a suspended UserService.getUser call, holding the username and the resumed
 * value, and calls getUser again when resumed.
 */
package app.certificate5;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserLookupContinuation extends ContinuationImpl {
    public Object holder;
    public String username;
    public Object result;
    public int label;
    public final UserService service;

    public UserLookupContinuation(UserService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label marks a resumption. COROUTINE_SUSPENDED goes back up untouched,
        // and any other value is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.getUser(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
