/*
 * Resumes a suspended PaymentOrderRepository.createEmptyOrder call by re-entering it with four
 * nulls and this object, returning its result unchanged.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayTmRefundContinuation extends ContinuationImpl {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmRefundContinuation(PaymentOrderRepository paymentOrderRepository, Continuation continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower bits, so 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.outer.createEmptyOrder(null, null, null, null, this);
    }
}
