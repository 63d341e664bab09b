/*
 * Resumes LorbeNorRepositoryImpl.getLeadForId with null and this continuation. It holds the
 * resumed value and a leadId slot.
 */
package app.dashboard.repository;

public final class GetLeadForIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;
    public java.lang.String leadId;

    public GetLeadForIdContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns the lookup's answer directly, with no wrapping, so suspension propagates
        // naturally.
        return this.leadRepository.getLeadForId(null, this);
    }
}
