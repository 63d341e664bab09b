package app.manifest;

// Suspension state for ConsumedLeadIdsRepository.addConsumedLeadId.
public final class ClearContinuation extends Mq.c_2 {
    public ConsumedLeadIdsRepository owner;
    public String key;
    public Object value;
    public int label;
    public final ConsumedLeadIdsRepository flow;

    public ClearContinuation(ConsumedLeadIdsRepository flow, Mq.c_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the resume with the sign bit so that addConsumedLeadId continues at the saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // The null key is a placeholder; on resume the state is read from this continuation.
        return this.flow.addConsumedLeadId(null, this);
    }
}
