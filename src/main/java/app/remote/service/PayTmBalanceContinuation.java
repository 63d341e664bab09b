/*
 * Chains to the given parent through ContinuationImpl and, when invokeSuspend runs, stores the
 * delivered value in result, flags label and returns whatever the re-entered call returns,
 * unwrapped.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption object for PaymentOrderRepository.tordaRiaPayment.
 */
public final class PayTmBalanceContinuation extends ContinuationImpl {
    public int label;
    public final PaymentOrderRepository outer;
    public Object result;

    public PayTmBalanceContinuation(PaymentOrderRepository paymentOrderRepository, Continuation continuation) {
        super(continuation);
        this.outer = paymentOrderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        // Re-enters tordaRiaPayment with null for all three other arguments.
        return this.outer.tordaRiaPayment(null, null, null, this);
    }
}
