/*
 * Suspended state for ExamFlowMapper.emit. On resume invokeSuspend keeps the value, sets label's
 * sign bit so the resume can be recognised, and calls emit again with null and this object.
 */
package exam.flow;

import app.exam.flow.ExamFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SkipEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExamFlowMapper mapper;

    public SkipEmitContinuation(ExamFlowMapper examFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = examFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
