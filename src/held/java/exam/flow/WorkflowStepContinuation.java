package exam.flow;

import app.exam.input.RecordAttemptData;
import app.flow.sittings.TestVariant;

/**
 * State holder for a suspended emitRecordEvent call, keeping the step data and TestVariant across
 * suspension.
 */
public final class WorkflowStepContinuation extends Mq.c_2 {
    public final TemplateStreamEmitter owner;
    public TemplateStreamEmitter service;
    public RecordAttemptData step;
    public TestVariant type;
    public Object result;
    public int label;

    public WorkflowStepContinuation(TemplateStreamEmitter templateStreamEmitter, Mq.c_2 continuation) {
        super(continuation);
        this.owner = templateStreamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object emitRecordEvent = this.owner.emitRecordEvent(null, this);
        // Only the COROUTINE_SUSPENDED marker is returned unwrapped; a completed result is wrapped
        // in Fq.j.
        return emitRecordEvent == Lq.a_2.COROUTINE_SUSPENDED ? emitRecordEvent : new Fq.j(emitRecordEvent);
    }
}
