/*
 * Resumes AnalyticsRepositoryImpl.getPreviousTestCompletions with null and this continuation,
 * recording the resumed value in result.
 */
package app.dashboard.repository;

public final class GetPreviousTestCompletionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final AnalyticsRepositoryImpl sessionManager;

    public GetPreviousTestCompletionsContinuation(AnalyticsRepositoryImpl analyticsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.sessionManager = analyticsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The method's return value, suspension marker or count data, is handed back untouched.
        return this.sessionManager.getPreviousTestCompletions(null, this);
    }
}
