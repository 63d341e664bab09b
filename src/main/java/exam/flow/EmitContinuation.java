/*
 * Coroutine frame for ExamFlowMapper.emit. When resumed, it sets label's sign bit and re-enters
 * emit with itself, returning emit's result unchanged, including the suspended marker.
 */
package exam.flow;

import app.exam.flow.ExamFlowMapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExamFlowMapper this$0;

    public EmitContinuation(ExamFlowMapper examFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = examFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
