/*
 * Continuation for ConnectInfoFetcher.fetchConnectInfo. On resumption it records the result, marks
 * label and calls fetchConnectInfo again with itself, then passes the outcome through Results.box
 * unless the call suspended again.
 */
package app.feature.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Results;

public final class ResultWrappingContinuation extends ContinuationImpl {
    public ResultWrappingContinuation(ConnectInfoFetcher connectInfoFetcher, Continuation continuation2) {
        super(continuation2);
        owner = connectInfoFetcher;

    }

    public Object result;
    public int label;
    public final ConnectInfoFetcher owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets the top bit and keeps the lower bits of the old
        // label.
        int newLabel = label | Integer.MIN_VALUE;
        label = newLabel;
        Object fetchResult = owner.fetchConnectInfo(this);
        // COROUTINE_SUSPENDED must go back untouched so the caller sees the suspension instead of
        // a boxed marker.
        if (fetchResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchResult;
        }
        return Results.box(fetchResult);
    }
}
