/*
 * A second resume frame for KindFlowCollector.emit, with the same fields and steps as
 * EmitAltContinuation. It saves the resumed value in result, flags label, re-enters emit with a
 * null first argument and returns whatever emit yields, without boxing.
 */
package app.sytarel.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sytarel.monitor.KindFlowCollector;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public final KindFlowCollector this$0;
    public int label;

    public EmitContinuation(KindFlowCollector kindFlowCollector, Continuation continuation) {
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
