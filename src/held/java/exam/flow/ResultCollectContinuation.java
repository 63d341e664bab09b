/*
 * Resumes IndexedFlowCollector.emit, like EmitSourceContinuation, by recording the resume value
 * and calling emit again with itself.
 */
package exam.flow;

import kotlin.coroutines.Continuation;

public final class ResultCollectContinuation extends Mq.c_2 {
    public final IndexedFlowCollector owner;
    public Object result;
    public int label;

    public ResultCollectContinuation(IndexedFlowCollector indexedFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = indexedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        // The value from emit is returned without wrapping.
        return this.owner.emit(null, this);
    }
}
