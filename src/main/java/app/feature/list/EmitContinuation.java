/*
 * Continuation frame for PaymentOptionsCollector.emit. On resume it saves the result and sets
 * label's sign bit. It then calls emit again with a null value and itself, returning whatever emit
 * returns, including the suspension marker.
 */
package app.feature.list;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PaymentOptionsCollector owner;

    public EmitContinuation(PaymentOptionsCollector paymentOptionsCollector, Continuation continuation) {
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
