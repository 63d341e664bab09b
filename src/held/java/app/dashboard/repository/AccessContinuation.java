/*
 * Holds the suspended state of OrdersRepositoryImpl.loadSuccessfulOrders: one saved argument, the
 * resume value and a step label. Resuming re-enters that static method with this object as its
 * frame.
 */
package app.dashboard.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccessContinuation
extends ContinuationImpl {
    public Object savedArgument1;
    public Object result;
    public int label;
    public final OrdersRepositoryImpl this$0;

    public AccessContinuation(OrdersRepositoryImpl ordersRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ordersRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks this label so the re-entered method can tell a resumption
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return OrdersRepositoryImpl.loadSuccessfulOrders(this.this$0, this);
    }
}
