/*
 * Resumes SecurityModeRepositoryImpl.clearStoredData_gIAlu_s, passing null and this continuation
 * after saving the incoming value in result.
 */
package app.dashboard.repository;

public final class ClearSecurityDataContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final SecurityModeRepositoryImpl securityStore;

    public ClearSecurityDataContinuation(SecurityModeRepositoryImpl securityModeRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.securityStore = securityModeRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Marks the label's sign bit without touching its lower bits: a label of 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object callResult = this.securityStore.clearStoredData_gIAlu_s(null, this);
        // Suspension is forwarded untouched; any other value is boxed in Fq.j.
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
