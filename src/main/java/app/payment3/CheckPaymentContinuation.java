/*
 * Resumption frame for GPayOrderHandler.logPaymentFailure. On resume it stores the result, sets
 * the sign bit of label, and calls logPaymentFailure again with null and itself.
 */
package app.payment3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckPaymentContinuation extends ContinuationImpl {
    public GPayOrderHandler owner;
    public Throwable error;
    public Object result;
    public int label;
    public final GPayOrderHandler outer;

    public CheckPaymentContinuation(GPayOrderHandler continuation, ContinuationImpl completion) {
        super(completion);
        this.outer = continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return outer.logPaymentFailure(null, this);
    }
}
