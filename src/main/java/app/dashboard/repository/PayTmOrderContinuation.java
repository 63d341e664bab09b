package app.dashboard.repository;

import com.valviren.mpp.domain.payment.models.PaymentMethodType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries the paused state of OrdersRepositoryImpl.createPayTMOrder: a saved argument, the chosen
 * PaymentMethodType, the resume value and a step label. On resumption it re-enters
 * createPayTMOrder with a null argument and this frame.
 */
public final class PayTmOrderContinuation
extends ContinuationImpl {
    public Object savedArgument;
    /**
     * Holds the payment method across a suspension so the resumed step can still use it.
     */
    public PaymentMethodType paymentMethodType;
    public Object result;
    public int label;
    public final OrdersRepositoryImpl this$0;

    public PayTmOrderContinuation(OrdersRepositoryImpl ordersRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = ordersRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createPayTMOrder(null, this);
    }
}
