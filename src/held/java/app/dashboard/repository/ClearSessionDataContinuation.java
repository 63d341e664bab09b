/*
 * Resumes ReviewRepositoryImpl.clearStoredData_gIAlu_s through this continuation, recording the
 * resumed value in result and flagging label first.
 */
package app.dashboard.repository;

public final class ClearSessionDataContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final ReviewRepositoryImpl requestStore;

    public ClearSessionDataContinuation(ReviewRepositoryImpl reviewRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.requestStore = reviewRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        java.lang.Object callResult = this.requestStore.clearStoredData_gIAlu_s(null, this);
        // Only the identical COROUTINE_SUSPENDED object passes through bare. Every other outcome,
        // null included, is wrapped in Fq.j.
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
