/*
 * Resumes a suspended PaymentOrderRepository.voucherPayment call; the delivered value is stored
 * first, then the method is called again with two nulls and this object.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayTmNetbankingContinuation extends ContinuationImpl {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmNetbankingContinuation(PaymentOrderRepository paymentOrderRepository, Continuation continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // There is no wrapping: the return goes straight back, whether it is the suspension marker
        // or a value.
        return this.outer.voucherPayment(null, null, this);
    }
}
