/*
 * Re-enters SwitchingFlowCollector.emit with null and itself after recording the resumed value in
 * result. Four sibling classes share the same body.
 */
package app.dashboard.repository;

public final class EmitFirstContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final exam.flow.SwitchingFlowCollector collector;

    public EmitFirstContinuation(exam.flow.SwitchingFlowCollector switchingFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including a suspension marker, is handed back to ContinuationImpl
        // as is.
        return this.collector.emit(null, this);
    }
}
