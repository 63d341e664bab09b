/*
 * Holds the resume state of TemplateStreamEmitter.emitTimerEvent. Its step field is typed
 * RecordTryAgainData and its type field TestVariant. Resuming stores the incoming value in result
 * and calls emitTimerEvent again with this object.
 */
package exam.flow;

import app.exam.input.RecordTryAgainData;
import app.flow.sittings.TestVariant;

public final class WorkflowInvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TemplateStreamEmitter owner;
    public TemplateStreamEmitter service;
    public RecordTryAgainData step;
    public TestVariant type;
    public Object result;
    public int label;

    /**
     * The completion must be a ContinuationImpl, which super links this frame to.
     */
    public WorkflowInvokeContinuation(TemplateStreamEmitter templateStreamEmitter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = templateStreamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit: a label of 2 reads as -2147483646, keeping 2 in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        Object emitTimerEvent = this.owner.emitTimerEvent(null, this);
        // Only the COROUTINE_SUSPENDED marker is returned unwrapped; a completed result is wrapped
        // in Result.
        return emitTimerEvent == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? emitTimerEvent : app.coroutines.Results.box(emitTimerEvent);
    }
}
