/*
 * Resumes a suspended ServiceChecksRepository2.getServiceChecks call, which takes only this
 * object, and returns its result unchanged.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentStepContinuation extends ContinuationImpl {
    public int label;
    public final ServiceChecksRepository2 outer;
    public Object result;

    public PaymentStepContinuation(ServiceChecksRepository2 serviceChecksRepository2, Continuation continuation) {
        super(continuation);
        this.outer = serviceChecksRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getServiceChecks(this);
    }
}
