/*
 * Resumes exam.flow.SwitchingFlowCollector.emit with a null value and this continuation. It saves
 * the resumed value first and returns emit's answer untouched.
 */
package app.dashboard.repository;

public final class EmitFifthContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final exam.flow.SwitchingFlowCollector collector;

    public EmitFifthContinuation(exam.flow.SwitchingFlowCollector switchingFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // A top-bit OR; label 1 becomes -2147483647 while the step is kept.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
