/*
 * Resumes a suspended PaymentOrderRepository.stripePayment call, re-entering it with two nulls and
 * this object once the delivered value is in result.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayTmTokenContinuation extends ContinuationImpl {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmTokenContinuation(PaymentOrderRepository paymentOrderRepository, Continuation continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.outer.stripePayment(null, null, this);
    }
}
