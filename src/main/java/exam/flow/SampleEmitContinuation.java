/*
 * Resume holder for ExamFlowMapper.emit. invokeSuspend saves what it is resumed with, sets label's
 * sign bit to show a resume, then calls emit again with null and this continuation.
 */
package exam.flow;

import app.exam.flow.ExamFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SampleEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExamFlowMapper mapper;

    public SampleEmitContinuation(ExamFlowMapper examFlowMapper, Continuation continuation) {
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
