/*
 * Resumes LorbeNorRepositoryImpl.appendConsumedLeadId with a null argument and this continuation,
 * returning its answer directly.
 */
package app.dashboard.repository;

public final class LeadLookupContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;
    public java.lang.String leadId;
    /**
     * A second, mutable reference of the same type as the final leadRepository; nothing here
     * assigns it.
     */
    public app.dashboard.repository.LorbeNorRepositoryImpl savedLeadRepository;

    public LeadLookupContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, Mq.c_2 continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.leadRepository.appendConsumedLeadId(null, this);
    }
}
