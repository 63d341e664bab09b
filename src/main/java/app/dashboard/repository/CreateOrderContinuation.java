/*
 * Keeps the paused state of OrdersRepositoryImpl.createOrder: one saved argument, the resume value
 * and a step label. Resuming calls createOrder again with null for all four arguments and this
 * frame.
 */
package app.dashboard.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateOrderContinuation
extends ContinuationImpl {
    public Object savedArgument;
    public Object result;
    public int label;
    public final OrdersRepositoryImpl this$0;

    public CreateOrderContinuation(OrdersRepositoryImpl ordersRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = ordersRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createOrder(null, null, null, null, this);
    }
}
