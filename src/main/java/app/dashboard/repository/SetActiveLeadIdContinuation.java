/*
 * Resumes LorbeNorRepositoryImpl.setActiveLeadId with null and this continuation, keeping the
 * resumed value in result.
 */
package app.dashboard.repository;

public final class SetActiveLeadIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;
    public app.dashboard.repository.LorbeNorRepositoryImpl savedLeadRepository;

    public SetActiveLeadIdContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // An idempotent top-bit OR: label 3 becomes -2147483645 and stays there if repeated.
        this.label |= Integer.MIN_VALUE;
        return this.leadRepository.setActiveLeadId(null, this);
    }
}
