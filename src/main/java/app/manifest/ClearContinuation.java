/*
 * Resumes ConsumedLeadIdsRepository.addConsumedLeadId: it stores the incoming value in value,
 * flags label and calls the method again with a null argument and this object.
 */
package app.manifest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for ConsumedLeadIdsRepository.addConsumedLeadId.
public final class ClearContinuation extends ContinuationImpl {
    /**
     * owner and key are mutable, while flow, the object that is actually re-entered, is fixed at
     * construction.
     */
    public ConsumedLeadIdsRepository owner;
    public String key;
    public Object value;
    public int label;
    public final ConsumedLeadIdsRepository flow;

    public ClearContinuation(ConsumedLeadIdsRepository flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.addConsumedLeadId(null, this);
    }
}
