package app.remote.service;

import Mq.c_2;

/**
 * Resumption object for PaymentOrderRepository.createEmptyOrder.
 */
public final class PayTmRefundContinuation extends c_2 {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmRefundContinuation(PaymentOrderRepository paymentOrderRepository, c_2 continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters createEmptyOrder with null for all four other arguments.
        return this.outer.createEmptyOrder(null, null, null, null, this);
    }
}
