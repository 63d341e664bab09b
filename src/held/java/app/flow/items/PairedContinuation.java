package app.flow.items;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/** Continuation of the owner's suspended emit; resuming stores the result, flags the label and re-enters emit. */
public final class PairedContinuation extends ContinuationImpl {
    public Object result;
    public final PairedCollector owner;
    public int label;
    public PairedContinuation(PairedCollector pairedCollector, Continuation continuation) {
        super(continuation);
        this.owner = pairedCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells PairedCollector.emit that it is being resumed, not newly
        // called.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null because emit reads its saved state from this continuation.
        return this.owner.emit(null, this);
    }
}
