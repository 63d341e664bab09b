/*
 * Resumes AnalyticsRepositoryImpl.getScoreFetchAttempts with null and this continuation, storing
 * the resumed value first.
 */
package app.dashboard.repository;

public final class GetScoreFetchAttemptsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final AnalyticsRepositoryImpl sessionManager;

    public GetScoreFetchAttemptsContinuation(AnalyticsRepositoryImpl analyticsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.sessionManager = analyticsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Sets only the sign bit; label 2 becomes -2147483646, and the step survives in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.sessionManager.getScoreFetchAttempts(null, this);
    }
}
