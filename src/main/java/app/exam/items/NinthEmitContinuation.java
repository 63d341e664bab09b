/*
 * Continuation object for SwitchingFlowCollector.emit. Resuming stores the delivered result in
 * value, sets the sign bit of labelIndex as the resumed marker, and calls owner.emit with a null
 * element.
 */
package app.exam.items;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class NinthEmitContinuation extends ContinuationImpl {
    public Object value;
    public int labelIndex;
    public final SwitchingFlowCollector owner;

    public NinthEmitContinuation(SwitchingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        labelIndex |= 0x80000000;
        return owner.emit(null, this);
    }
}
