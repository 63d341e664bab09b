/*
 * Resumes LorbeNorRepositoryImpl.clearStoredData_gIAlu_s by calling it again with null and this
 * continuation. The resumed value is kept in result before the call.
 */
package app.dashboard.repository;

public final class ClearLeadDataContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;
    public app.dashboard.repository.LorbeNorRepositoryImpl savedLeadRepository;

    public ClearLeadDataContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        java.lang.Object callResult = this.leadRepository.clearStoredData_gIAlu_s(null, this);
        // The COROUTINE_SUSPENDED marker is compared by identity and returned as is. A finished
        // value is wrapped in a new Fq.j, so callers never see it bare.
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
