package app.feature.support;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;

import results.Result;

/**
 * Resumes fetchConnectInfo and boxes a finished value in Result.
 */
public final class ResultWrappingContinuation extends Continuation2 {
    public ResultWrappingContinuation(ConnectInfoFetcher connectInfoFetcher, Continuation2 continuation2) {
        super(continuation2);
        owner = connectInfoFetcher;

    }

    public Object result;
    public int label;
    public final ConnectInfoFetcher owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int newLabel = label | Integer.MIN_VALUE;
        label = newLabel;
        Object fetchResult = owner.fetchConnectInfo(this);
        // The suspend marker must pass through unwrapped, or the caller would treat suspension as
        // a result.
        if (fetchResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchResult;
        }
        return new Result(fetchResult);
    }
}
