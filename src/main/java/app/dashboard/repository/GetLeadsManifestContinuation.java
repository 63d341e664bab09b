/*
 * Resumes LorbeNorRepositoryImpl.getLeadsManifest with this continuation as its only argument,
 * after storing the resumed value in result.
 */
package app.dashboard.repository;

public final class GetLeadsManifestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final LorbeNorRepositoryImpl leadRepository;
    public app.dashboard.repository.LorbeNorRepositoryImpl savedLeadRepository;

    public GetLeadsManifestContinuation(LorbeNorRepositoryImpl lorbeNorRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.leadRepository = lorbeNorRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Setting the top bit keeps the step: label 1 becomes -2147483647, and a second OR changes
        // nothing.
        this.label |= Integer.MIN_VALUE;
        return this.leadRepository.getLeadsManifest(this);
    }
}
