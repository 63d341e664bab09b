package app.flow.items;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import exam.flow.SwitchingFlowCollector;

import kotlin.coroutines.Continuation;

/** Continuation of the owner's suspended emit; resuming stores the result, flags the label and re-enters emit. */
public final class EmitContinuationEight extends ContinuationImpl {
    public Object result;
    public final SwitchingFlowCollector owner;
    public int label;
    public EmitContinuationEight(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks emit as re-entered from this continuation rather than freshly
        // called.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null because emit reads its saved state from this continuation.
        return this.owner.emit(null, this);
    }
}
