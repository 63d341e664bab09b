package app.dashboard.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries the paused state of OrdersRepositoryImpl.getSuccessfulOrdersBySittingId. It keeps the
 * sitting id as a field, and on resumption it calls that method again with a null id and this
 * frame.
 */
public final class SuccessfulOrdersContinuation
extends ContinuationImpl {
    /**
     * The sitting id stays here while the call is suspended.
     */
    public String sittingId;
    public Object result;
    public int label;
    public final OrdersRepositoryImpl this$0;

    public SuccessfulOrdersContinuation(OrdersRepositoryImpl ordersRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = ordersRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getSuccessfulOrdersBySittingId(null, this);
    }
}
