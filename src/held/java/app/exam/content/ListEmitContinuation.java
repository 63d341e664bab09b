/*
 * Carries a detection collector's emit call across a suspension; on resume it records the result,
 * marks the top bit of label and re-enters emit with a null value.
 */
package app.exam.content;

import app.chunk.DetectionCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/* Suspension state of the detection collector's emit call. */
public final class ListEmitContinuation extends ContinuationImpl {
    /**
     * The collector whose emit call is resumed; fixed at construction.
     */
    public final DetectionCollector collector;
    public Object result;
    public int label;

    public ListEmitContinuation(DetectionCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
