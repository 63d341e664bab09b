package app.dashboard.repository;

import com.valviren.mpp.domain.payment.models.PaymentMethodType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the paused state of OrdersRepositoryImpl.createTordaRiaOrder: a saved argument, the
 * payment method, an order reference, the resume value and a step label. Resuming re-enters that
 * method with null for both arguments and this frame.
 */
public final class TordaRiaOrderContinuation
extends ContinuationImpl {
    public Object savedArgument;
    /**
     * Saved across suspension along with orderReference so createTordaRiaOrder can restore
     * both.
     */
    public PaymentMethodType paymentMethodType;
    /**
     * Kept across suspension so the resumed step still has the reference it created or received.
     */
    public String orderReference;
    public Object result;
    public int label;
    public final OrdersRepositoryImpl this$0;

    public TordaRiaOrderContinuation(OrdersRepositoryImpl ordersRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = ordersRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createTordaRiaOrder(null, null, this);
    }
}
