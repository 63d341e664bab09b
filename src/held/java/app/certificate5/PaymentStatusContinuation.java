/*
 * Keeps the state of a suspended OrderPaymentApi.fetchOrder call, holding the order id, the
 * payment id and the resumed value, and calls fetchOrder again when resumed.
 */
package app.certificate5;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentStatusContinuation extends ContinuationImpl {
    public Object holder;
    public String orderId;
    public String paymentId;
    public Object result;
    public int label;
    public final OrderPaymentApi service;

    public PaymentStatusContinuation(OrderPaymentApi service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label marks the resumption. The suspension marker is passed back
        // up, and a completed value is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.fetchOrder(null, null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
