/*
 * Resumes IndexedFlowCollector.emit by storing the resume value and re-entering emit with this
 * object as its continuation.
 */
package exam.flow;

import kotlin.coroutines.Continuation;

public final class EmitSourceContinuation extends Mq.c_2 {
    public final IndexedFlowCollector owner;
    public Object result;
    public int label;

    public EmitSourceContinuation(IndexedFlowCollector indexedFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = indexedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, a suspension marker included, goes back to the resumer unchanged.
        return this.owner.emit(null, this);
    }
}
