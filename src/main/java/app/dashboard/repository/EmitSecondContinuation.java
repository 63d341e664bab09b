/*
 * Resumes the collector's emit with a null value, saving the resumed value in result first. emit's
 * return value is passed back unchanged.
 */
package app.dashboard.repository;

public final class EmitSecondContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final exam.flow.SwitchingFlowCollector collector;

    public EmitSecondContinuation(exam.flow.SwitchingFlowCollector switchingFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Keeps the low 31 bits as the step; label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
