/*
 * Keeps the state of a suspended SwitchingFlowCollector emit call; invokeSuspend stores the
 * resumed value, flags label and calls owner.emit again, passing itself.
 */
package app.exam.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.exam.items.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

public final class TenthCollectContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Or-ing in the sign bit turns, say, label 1 into -2147483647.
     */
    public int label;
    public final SwitchingFlowCollector owner;

    public TenthCollectContinuation(SwitchingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
