/*
 * Continuation frame that resumes PaymentOptionsCollector.emit. It records the result and sets the
 * sign bit of label. It then re-enters emit with a null value and this frame, passing back emit's
 * return unchanged.
 */
package app.feature.list;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuationTwo extends ContinuationImpl {
    public Object result;
    public int label;
    public final PaymentOptionsCollector owner;

    public EmitContinuationTwo(PaymentOptionsCollector paymentOptionsCollector, Continuation continuation) {
        super(continuation);
        this.owner = paymentOptionsCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags that this call resumes a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
