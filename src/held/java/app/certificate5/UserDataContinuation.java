/*
 * Stores the state of a suspended VersionCheckClient.checkVersion call, including an ApiService
 * holder and the resumed value, and calls checkVersion again when the coroutine resumes.
 */
package app.certificate5;

import apiclient.ApiService;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserDataContinuation extends ContinuationImpl {
    public ApiService holder;
    public Object result;
    public int label;
    public final VersionCheckClient service;

    public UserDataContinuation(VersionCheckClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label marks the resumption. A new suspension returns the marker,
        // and anything else is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.checkVersion(this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
