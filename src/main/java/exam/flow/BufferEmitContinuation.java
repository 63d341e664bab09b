/*
 * Suspended state of ExamFlowMapper.emit: invokeSuspend saves the resumed value, sets label's sign
 * bit to mark a resume, and re-enters emit with a null value and this object as its continuation.
 */
package exam.flow;

import app.exam.flow.ExamFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BufferEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExamFlowMapper mapper;

    public BufferEmitContinuation(ExamFlowMapper examFlowMapper, Continuation continuation) {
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
