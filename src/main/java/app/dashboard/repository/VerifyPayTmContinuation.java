package app.dashboard.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the paused state of OrdersRepositoryImpl.verifyPayTMOrder: one saved argument, the resume
 * value and a step label. Resuming calls that method again with null for both arguments and this
 * frame.
 */
public final class VerifyPayTmContinuation
extends ContinuationImpl {
    public Object savedArgument1;
    public Object result;
    public int label;
    public final OrdersRepositoryImpl this$0;

    public VerifyPayTmContinuation(OrdersRepositoryImpl ordersRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = ordersRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyPayTMOrder(null, null, this);
    }
}
