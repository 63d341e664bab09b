/*
 * Resume state of a SwitchingFlowCollector emit call that, when resumed, keeps the result, sets a
 * flag in label, and re-enters emit passing itself as continuation.
 */
package app.currency;

import app.coroutines2.Continuation2;
import app.flow2.SwitchingFlowCollector;

import kotlin.coroutines.Continuation;

public final class ThirdEmitContinuation extends Continuation2 {

    public final SwitchingFlowCollector collector;
    public Object result;
    public int label;

    public ThirdEmitContinuation(SwitchingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE flips on the sign bit and preserves the remaining bits of
        // label.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
