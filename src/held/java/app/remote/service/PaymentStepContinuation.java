package app.remote.service;

import Mq.c_2;

/**
 * Resumption object for ServiceChecksRepository2.getServiceChecks.
 */
public final class PaymentStepContinuation extends c_2 {
    public int label;
    public final ServiceChecksRepository2 outer;
    public Object result;

    public PaymentStepContinuation(ServiceChecksRepository2 serviceChecksRepository2, c_2 continuation) {
        super(continuation);
        this.outer = serviceChecksRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getServiceChecks(this);
    }
}
