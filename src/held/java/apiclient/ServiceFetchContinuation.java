/*
 * Resumable state for ApiService.executeWithClient, keeping the service, three objects and a
 * FileCache across a suspension. On resume it stores the value and flags label, then re-enters
 * executeWithClient with itself. A COROUTINE_SUSPENDED reply is passed straight up so the caller
 * keeps waiting, and any other value is wrapped in a Result.
 */
package apiclient;

import results.Result;

import app.coroutines2.Continuation2;

import app.filecache.FileCache;

import intrinsics.CoroutineSingletons;

public final class ServiceFetchContinuation extends Continuation2 {
    public ApiService L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public FileCache L$4;
    public Object result;
    public int label;
    public final ApiService service;

    public ServiceFetchContinuation(ApiService apiService, Continuation2 continuation2) {
        super(continuation2);
        this.service = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object access$executeWithClient = this.service.executeWithClient(null, null, null, null, this);
        if (access$executeWithClient == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$executeWithClient;
        }
        return new Result(access$executeWithClient);
    }
}
