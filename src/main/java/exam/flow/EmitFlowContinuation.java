/*
 * Re-enters ExamFlowMapper.emit with itself after storing the resume value, so the suspended emit
 * continues from its saved point.
 */
package exam.flow;

import app.exam.flow.ExamFlowMapper;
import kotlin.coroutines.Continuation;

public final class EmitFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ExamFlowMapper owner;
    public Object result;
    public int label;

    public EmitFlowContinuation(ExamFlowMapper examFlowMapper, Continuation continuation) {
        super(continuation);
        this.owner = examFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the low bits, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
