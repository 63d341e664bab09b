/*
 * Extends kotlin's ContinuationImpl to resume LorbeNorRepositoryImpl.addConsumedLeadId. It records
 * the resumed value, marks label and calls the method again with three nulls and itself.
 */
package app.dashboard.repository;

public final class AddConsumedLeadIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;
    public java.lang.String leadId;
    public app.dashboard.repository.LorbeNorRepositoryImpl savedLeadRepository;

    public AddConsumedLeadIdContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns the repository's value directly, so ContinuationImpl receives either the
        // suspension marker or the finished result.
        return this.leadRepository.addConsumedLeadId(null, null, null, this);
    }
}
