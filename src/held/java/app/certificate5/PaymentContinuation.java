/*
 * Stores the state of a suspended OrderPaymentApi.fetchOrders call, keeping the order id and the
 * resumed value, and calls fetchOrders again on resumption.
 */
package app.certificate5;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentContinuation extends ContinuationImpl {
    public Object holder;
    public String orderId;
    public Object result;
    public int label;
    public final OrderPaymentApi service;

    public PaymentContinuation(OrderPaymentApi service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks a resumption. COROUTINE_SUSPENDED is returned unchanged, and
        // anything else comes back in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.fetchOrders(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
