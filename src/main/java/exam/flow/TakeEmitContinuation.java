/*
 * Pauses and resumes ExamFlowMapper.emit. invokeSuspend writes the resumed value to result, marks
 * label with the sign bit and re-enters emit using a null value and this continuation.
 */
package exam.flow;

import app.exam.flow.ExamFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TakeEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExamFlowMapper mapper;

    public TakeEmitContinuation(ExamFlowMapper examFlowMapper, Continuation continuation) {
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
