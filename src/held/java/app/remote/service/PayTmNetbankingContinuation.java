package app.remote.service;

import Mq.c_2;

/**
 * Resumption object for PaymentOrderRepository.voucherPayment.
 */
public final class PayTmNetbankingContinuation extends c_2 {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmNetbankingContinuation(PaymentOrderRepository paymentOrderRepository, c_2 continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters voucherPayment with null for both other arguments.
        return this.outer.voucherPayment(null, null, this);
    }
}
