/*
 * Keeps the state of a suspended ExamFlowMapper emit call; invokeSuspend stores the resumed value,
 * flags label and calls owner.emit again with itself as continuation.
 */
package app.exam.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SecondEmitContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Setting the sign bit turns label 1 into -2147483647.
     */
    public int label;
    public final ExamFlowMapper owner;

    public SecondEmitContinuation(ExamFlowMapper owner, Continuation continuation) {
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
