/*
 * Resumes a suspended PaymentOrderRepository.verifyPayTMPayment call as a ContinuationImpl tied to
 * its parent continuation; invokeSuspend keeps the delivered value in result, flags label, and
 * re-enters the method with two nulls and this object.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.valviren.mpp.domain.payment.models.OrderStatus;
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails;

public final class PayTmVerifyContinuation extends ContinuationImpl {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;
    public OrderStatus orderStatus;
    public PaymentOrderRepository repository;
    public PayTMVerifyOrderDetails verifyDetails;

    public PayTmVerifyContinuation(PaymentOrderRepository paymentOrderRepository, Continuation continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever verifyPayTMPayment returns, COROUTINE_SUSPENDED or a value, is returned without
        // wrapping.
        return this.outer.verifyPayTMPayment(null, null, this);
    }
}
