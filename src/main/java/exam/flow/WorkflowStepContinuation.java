/*
 * Holds the resume state of TemplateStreamEmitter.emitRecordEvent, with a RecordAttemptData step
 * and a TestVariant type as public fields. On resume, the incoming value is kept in result and
 * emitRecordEvent is called again with this object.
 */
package exam.flow;

import app.exam.input.RecordAttemptData;
import app.flow.sittings.TestVariant;

public final class WorkflowStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TemplateStreamEmitter owner;
    public TemplateStreamEmitter service;
    public RecordAttemptData step;
    public TestVariant type;
    public Object result;
    public int label;

    /**
     * The completion must be a ContinuationImpl; super links this frame to it.
     */
    public WorkflowStepContinuation(TemplateStreamEmitter templateStreamEmitter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = templateStreamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the resume point in the low bits: 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        Object emitRecordEvent = this.owner.emitRecordEvent(null, this);
        // Only the COROUTINE_SUSPENDED marker is returned unwrapped; a completed result is wrapped
        // in Result.
        return emitRecordEvent == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? emitRecordEvent : app.coroutines.Results.box(emitRecordEvent);
    }
}
