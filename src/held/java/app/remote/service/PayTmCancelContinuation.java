package app.remote.service;

import Mq.c_2;

/**
 * Resumption object for PaymentOrderRepository.payTMPayment.
 */
public final class PayTmCancelContinuation extends c_2 {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmCancelContinuation(PaymentOrderRepository paymentOrderRepository, c_2 continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the others, this continuation is the first argument, not the last.
        return this.outer.payTMPayment(this, null, null);
    }
}
