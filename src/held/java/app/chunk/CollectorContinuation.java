/*
 * Holds the suspended state of DetectionCollector.emit: invokeSuspend stores the resumed result,
 * flags the label and calls emit again on owner with this continuation so it can resume.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorContinuation extends ContinuationImpl {
    public DetectionCollector collector;
    public FlowCollector flowCollector;
    public int label;
    public Object result;
    public final DetectionCollector owner;

    public CollectorContinuation(DetectionCollector detectionCollector, Continuation continuation) {
        super(continuation);
        this.owner = detectionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so emit can read the resumed outcome from this object.
        this.result = obj;
        // Sign bit flags re-entry so emit resumes from the stored label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
