/*
 * Resumes a suspended PaymentOrderRepository.payTMPayment call, re-entering it with two nulls and
 * this object and returning its result as is.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayTmCancelContinuation extends ContinuationImpl {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmCancelContinuation(PaymentOrderRepository paymentOrderRepository, Continuation continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label turns negative with its lower bits kept, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.outer.payTMPayment(null, null, this);
    }
}
