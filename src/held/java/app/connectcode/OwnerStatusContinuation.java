/*
 * Resumes a suspended updateConnectCodeOwnerStatus call on the repository held in source;
 * invokeSuspend records the resume value, sets the sign bit of label and calls the method again
 * with null arguments and itself.
 */
package app.connectcode;

import app.coroutines.CoroutineSingletons;
import app.results.Result;

import app.content.ProfilingForm;
import app.coroutines2.Continuation2;

public final class OwnerStatusContinuation extends Continuation2 {
    public ConnectCodeRepository service;
    public String key;
    public ProfilingForm request;
    public final ConnectCodeRepository source;
    public Object result;
    public int label;

    public OwnerStatusContinuation(ConnectCodeRepository connectCodeRepository, Continuation2 continuation) {
        super(continuation);
        this.source = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objUpdateConnectCodeOwnerStatus = this.source.updateConnectCodeOwnerStatus(null, null, this);
        // Returns COROUTINE_SUSPENDED as is when the call suspends again and otherwise wraps the
        // outcome in a Result, so callers see either the marker or a Result.
        return objUpdateConnectCodeOwnerStatus == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateConnectCodeOwnerStatus : new Result(objUpdateConnectCodeOwnerStatus);
    }
}
