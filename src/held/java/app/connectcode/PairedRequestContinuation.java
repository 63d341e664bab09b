/*
 * Resumes a suspended updateConnectCodeStatus call on source: the resume value goes into result,
 * label gains its sign bit, and the method is re-entered with two null arguments and this
 * continuation.
 */
package app.connectcode;

import app.coroutines.CoroutineSingletons;
import app.results.Result;

import app.activation3.ActivationStatus;
import app.coroutines2.Continuation2;

public final class PairedRequestContinuation extends Continuation2 {
    public ConnectCodeRepository service;
    public String key;
    public ActivationStatus request;
    public final ConnectCodeRepository source;
    public Object result;
    public int label;

    public PairedRequestContinuation(ConnectCodeRepository connectCodeRepository, Continuation2 continuation) {
        super(continuation);
        this.source = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objUpdateConnectCodeStatus = this.source.updateConnectCodeStatus(null, null, this);
        // A fresh COROUTINE_SUSPENDED is handed back untouched, while a finished value is boxed in
        // a Result before returning.
        return objUpdateConnectCodeStatus == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateConnectCodeStatus : new Result(objUpdateConnectCodeStatus);
    }
}
