/*
 * Continuation frame for the repository's submitConnectInfo; resuming re-calls it with all six
 * arguments null and this frame last, so the frame is the only non-null input.
 */
package app.feature.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StoreCallSuspend extends ContinuationImpl {
    public final ConnectCodeRepository repository;
    public Object result;
    public int label;

    public StoreCallSuspend(ConnectCodeRepository connectCodeRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower 31 bits and adds the top bit, e.g. 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        Object submitConnectInfo = this.repository.submitConnectInfo(null, null, null, null, null, null, this);
        // Returns the suspension marker as is, otherwise the boxed result.
        return submitConnectInfo == CoroutineSingletons.COROUTINE_SUSPENDED ? submitConnectInfo : Results.box(submitConnectInfo);
    }
}
