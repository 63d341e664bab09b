/*
 * Resumption frame for GPayOrderHandler.initialisePaymentRequest that keeps paymentData across
 * suspensions. On resume it stores the result, sets the sign bit of label, and calls
 * initialisePaymentRequest again with itself.
 */
package app.payment3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class InitialisePaymentContinuation extends ContinuationImpl {
    public Object paymentData;
    public Object result;
    public int label;
    public final GPayOrderHandler owner;
    public InitialisePaymentContinuation(GPayOrderHandler continuation, Continuation completion) {
        super(completion);
        this.owner = continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.initialisePaymentRequest(this);
    }
}
