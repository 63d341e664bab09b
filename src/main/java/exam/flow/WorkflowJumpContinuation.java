/*
 * Holds the resume state of TemplateStreamEmitter.emitMarkerEvent, with a RecordStartedData step
 * and a TestVariant type available as public fields. Resuming stores the incoming value and
 * re-enters emitMarkerEvent with this continuation.
 */
package exam.flow;

import app.exam.input.RecordStartedData;
import app.flow.sittings.TestVariant;

public final class WorkflowJumpContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TemplateStreamEmitter owner;
    public TemplateStreamEmitter service;
    public RecordStartedData step;
    public TestVariant type;
    public Object result;
    public int label;

    /**
     * Accepts only a ContinuationImpl as completion and links to it through super.
     */
    public WorkflowJumpContinuation(TemplateStreamEmitter templateStreamEmitter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = templateStreamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so a label of 1 becomes -2147483647 and still ends in 1.
        this.label |= Integer.MIN_VALUE;
        Object emitMarkerEvent = this.owner.emitMarkerEvent(null, this);
        // Only the COROUTINE_SUSPENDED marker is returned unwrapped; a completed result is wrapped
        // in Result.
        return emitMarkerEvent == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? emitMarkerEvent : app.coroutines.Results.box(emitMarkerEvent);
    }
}
