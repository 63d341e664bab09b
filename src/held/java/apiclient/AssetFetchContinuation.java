/*
 * Holds the resumable state of ApiService.executeCall, keeping the service and four objects in its
 * L$ fields across a suspension. On resume it records the incoming value, flags label and calls
 * executeCall again with itself. A COROUTINE_SUSPENDED reply is passed up unchanged, and any other
 * value is wrapped in a Result.
 */
package apiclient;

import results.Result;

import app.coroutines2.Continuation2;

import intrinsics.CoroutineSingletons;

public final class AssetFetchContinuation extends Continuation2 {
    public ApiService L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object result;
    public int label;
    public final ApiService service;

    public AssetFetchContinuation(ApiService apiService, Continuation2 continuation2) {
        super(continuation2);
        this.service = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering follows the coroutine convention by
        // which the called method tells a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        Object access$executeCall = this.service.executeCall(null, null, null, this);
        if (access$executeCall == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$executeCall;
        }
        return new Result(access$executeCall);
    }
}
