/*
 * Coroutine frame for SwitchingFlowCollector.emit. When resumed, it sets label's sign bit and
 * re-enters emit with itself, returning the result unchanged, including the suspended marker.
 */
package exam.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuationJ extends ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingFlowCollector this$0;

    public EmitContinuationJ(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
