package checkout;

import coroutines.ContinuationImpl;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;

/**
 * A continuation class representing the emission of a value in a map collector flow.
 */
public final class EmitContinuation extends ContinuationImpl {

    /** The result the continuation was resumed with. */
    public Object result;

    /** Call state; the sign bit is set on each resume. */
    public int label;

    /**
     * The map collector associated with this continuation.
     */
    public final MappingCollector collector;

    /**
     * Constructor for EmitContinuation.
     *
     * @param collector The map collector for this continuation.
     * @param continuation The continuation wrapper.
     */
    public EmitContinuation(MappingCollector collector, Continuation continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering emit, which gets null as its value and must take what it needs
        // from this continuation.
        this.result = result;
        // The sign bit separates a resume from a fresh call while keeping the lower label bits
        // intact.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
