/*
 * Resumption frame for GPayOrderHandler.completePaymentRequest that holds token, paymentRequest
 * and isRetry across suspensions. On resume it stores the result, sets the sign bit of label, and
 * calls completePaymentRequest again with false, null and itself.
 */
package app.payment3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CompletePaymentContinuation extends ContinuationImpl {
    public Object token;
    public Object paymentRequest;
    public boolean isRetry;
    public Object result;
    public int label;
    public final GPayOrderHandler owner;

    public CompletePaymentContinuation(GPayOrderHandler continuation, Continuation completion) {
        super(completion);
        this.owner = continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.completePaymentRequest(false, null, this);
    }
}
