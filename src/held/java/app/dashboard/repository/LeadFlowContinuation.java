/*
 * Resumes LorbeNorRepositoryImpl.getProductCatalogFlow, passing only this continuation. The
 * constructor accepts the Mq.c_2 type rather than a plain kotlin Continuation.
 */
package app.dashboard.repository;

public final class LeadFlowContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;
    public java.lang.Object savedValue;

    public LeadFlowContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, Mq.c_2 continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Repeated ORs are idempotent: once the sign bit is set, further calls leave label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.leadRepository.getProductCatalogFlow(this);
    }
}
