/*
 * Continuation for ExamFlowMapper.emit. When resumed it keeps the value in result, sets the top
 * bit of label, and invokes emit again with a null value and itself as continuation.
 */
package exam.flow;

import app.exam.flow.ExamFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExamFlowMapper mapper;

    public FilterEmitContinuation(ExamFlowMapper examFlowMapper, Continuation continuation) {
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
