/*
 * Suspension record for one SwitchingFlowCollector.emit call. invokeSuspend puts the resumed
 * result in value, marks labelIndex with its highest bit, and hands itself back to owner.emit with
 * a null element.
 */
package app.exam.items;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SeventhEmitContinuation extends ContinuationImpl {
    public Object value;
    public int labelIndex;
    public final SwitchingFlowCollector owner;

    public SeventhEmitContinuation(SwitchingFlowCollector owner, Continuation continuation) {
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
