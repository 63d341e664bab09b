/*
 * Resumes LorbeNorRepositoryImpl.getPaymentMethodsFlow, passing only this continuation. The
 * incoming value is saved first.
 */
package app.dashboard.repository;

public final class GetPaymentMethodsFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;

    public GetPaymentMethodsFlowContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The flow getter's answer is returned as is, so a COROUTINE_SUSPENDED marker reaches
        // ContinuationImpl directly.
        return this.leadRepository.getPaymentMethodsFlow(this);
    }
}
