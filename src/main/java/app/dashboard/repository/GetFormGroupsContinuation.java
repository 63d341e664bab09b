/*
 * Resumes LorbeNorRepositoryImpl.getFormGroups, passing only this continuation, after saving the
 * resumed value and marking label.
 */
package app.dashboard.repository;

public final class GetFormGroupsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;
    public app.dashboard.repository.LorbeNorRepositoryImpl savedLeadRepository;

    public GetFormGroupsContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // getFormGroups takes no other argument. Its return value, marker or result, is forwarded
        // unchanged.
        return this.leadRepository.getFormGroups(this);
    }
}
