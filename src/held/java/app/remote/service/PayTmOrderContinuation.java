/*
 * Resumes a suspended PaymentOrderRepository.activateConnectCode call: the delivered value is kept
 * in result, label is flagged, and the method is re-entered with four nulls and this object.
 */
package app.remote.service;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

public final class PayTmOrderContinuation extends c_2 {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmOrderContinuation(PaymentOrderRepository paymentOrderRepository, c_2 continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objActivateConnectCode = this.outer.activateConnectCode(null, null, null, null, this);
        // The COROUTINE_SUSPENDED marker is compared by identity and passed up as is; anything
        // else is wrapped in a new j.
        return objActivateConnectCode == a_2.COROUTINE_SUSPENDED ? objActivateConnectCode : new j(objActivateConnectCode);
    }
}
