/*
 * Continuation frame for validateConnectCode on the repository; resuming calls it with three nulls
 * and this frame.
 */
package app.feature.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StoreCallSuspendD extends ContinuationImpl {
    /**
     * L$0 and L$1 are not written in this class; they stay null unless other code sets them.
     */
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final ConnectCodeRepository repository;

    public StoreCallSuspendD(ConnectCodeRepository connectCodeRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the state in the low bits, e.g. label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object validateConnectCode = this.repository.validateConnectCode(null, null, null, this);
        // Marker returned as is, anything else boxed.
        return validateConnectCode == CoroutineSingletons.COROUTINE_SUSPENDED ? validateConnectCode : Results.box(validateConnectCode);
    }
}
