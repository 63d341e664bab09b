/*
 * Holds the resume state of TemplateStreamEmitter.emitVideoEvent. The service, step and type
 * fields can carry the emitter, a RecordErrorData and a TestVariant. On resume, the incoming value
 * goes into result and emitVideoEvent is re-entered with this object.
 */
package exam.flow;

import app.exam.input.RecordErrorData;
import app.flow.sittings.TestVariant;

public final class WorkflowHandleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TemplateStreamEmitter owner;
    public TemplateStreamEmitter service;
    public RecordErrorData step;
    public TestVariant type;
    public Object result;
    public int label;

    /**
     * The completion must be a ContinuationImpl; the super call links this frame to it.
     */
    public WorkflowHandleContinuation(TemplateStreamEmitter templateStreamEmitter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = templateStreamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so a label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object emitVideoEvent = this.owner.emitVideoEvent(null, this);
        // Only the COROUTINE_SUSPENDED marker is returned unwrapped; a completed result is wrapped
        // in Result.
        return emitVideoEvent == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? emitVideoEvent : app.coroutines.Results.box(emitVideoEvent);
    }
}
