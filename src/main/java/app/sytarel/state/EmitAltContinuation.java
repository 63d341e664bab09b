/*
 * Resume frame for KindFlowCollector.emit: invokeSuspend stores the value it was resumed with,
 * sets bit 31 of label and calls emit again with a null first argument and itself. Unlike the
 * SectionsOrchestrator frames, it passes emit's return value back unchanged, with no Results.box
 * step.
 */
package app.sytarel.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sytarel.monitor.KindFlowCollector;

import kotlin.coroutines.Continuation;

public final class EmitAltContinuation extends ContinuationImpl {
    public Object result;
    public final KindFlowCollector this$0;
    public int label;

    public EmitAltContinuation(KindFlowCollector kindFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = kindFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
