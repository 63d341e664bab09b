/*
 * Resumes a suspended PaymentOrderRepository.getOrders call, which takes only this object, and
 * returns its result unchanged.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayTmStatusContinuation extends ContinuationImpl {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;
    public PaymentOrderRepository repository;

    public PayTmStatusContinuation(PaymentOrderRepository paymentOrderRepository, Continuation continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The result is set before this call, so the value delivered on resume is on this object
        // when getOrders runs again.
        return this.outer.getOrders(this);
    }
}
