package app.remote.service;

import Mq.c_2;

/**
 * Resumption object for PaymentOrderRepository.getOrders; the repository field holds it across a
 * suspension.
 */
public final class PayTmStatusContinuation extends c_2 {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;
    public PaymentOrderRepository repository;

    public PayTmStatusContinuation(PaymentOrderRepository paymentOrderRepository, c_2 continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getOrders(this);
    }
}
